package app.motion;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.constraintlayout.motion.widget.p;

public final class RotationTransform {
   float sizeX;
   float sizeY;
   float offsetX;
   float offsetY;
   float rotation;
   float scale;

   /**
    * Maps fx and fy from 0..1 to -1..1, so 0.5 is the centre and 0.75 becomes 0.5. Reads and
    * overwrites points[0] and points[1] in place, so the array needs at least two entries.
    */
   public final void transformPoint(float fx, float fy, int nWidth, int nHeight, float[] points) {
      float iniX = points[0];
      float iniY = points[1];
      fx = (fx - 0.5F) * 2;
      fy = (fy - 0.5F) * 2;
      float initOffsetX = iniX + this.offsetX;
      float initOffsetY = iniY + this.offsetY;
      float newOffsetX = initOffsetX + this.sizeX * fx;
      float newOffsetY = initOffsetY + this.sizeY * fy;
      float angle = (float)Math.toRadians(this.rotation);
      float s = (float)Math.toRadians(this.scale);
      float rady = angle;
      // At the centre, with fx = fy = 0, this term is zero and the result is the point plus the
      // offsets.
      double x_ = fx * -nWidth * Math.sin(rady) - fy * nHeight * Math.cos(rady);
      float newX = (float)x_ * s;
      double y_ = fx * nWidth * Math.cos(angle) - fy * nHeight * Math.sin(angle);
      float newY = (float)y_ * s;
      points[0] = (float)(newOffsetX + newX);
      points[1] = (float)(newOffsetY + newY);
   }

   /**
    * rotation keeps its last value.
    */
   public final void reset() {
      sizeX = 0.0F;
      sizeY = 0.0F;
      offsetX = 0.0F;
      this.offsetY = 0.0F;
      this.scale = 0.0F;
   }

   /**
    * A null curve leaves the field as it was, here and in the other setters.
    */
   public final void setScaleCurve(f_2 mScaleXCurve, float position) {
      if (mScaleXCurve != null) {
         this.scale = (float)mScaleXCurve.b(position);
      }
   }

   /**
    * Writes scale as well as rotation, replacing any value set by setScaleCurve.
    */
   public final void setRotationCurve(p mRotationCurve, float position) {
      if (mRotationCurve != null) {
         this.scale = (float)mRotationCurve.b(position);
         this.rotation = (float)mRotationCurve.a(position);
      }
   }

   public final void setSizeCurves(f_2 mScaleXCurve, f_2 mScaleYCurve, float position) {
      if (mScaleXCurve != null || mScaleYCurve != null) {
         if (mScaleXCurve != null) {
            this.sizeX = (float)mScaleXCurve.b(position);
         }
         if (mScaleYCurve != null) {
            this.sizeY = (float)mScaleYCurve.b(position);
         }
      }
   }

   public final void setSizeKeys(p mScaleXCurve, p mScaleYCurve, float position) {
      if (mScaleXCurve != null) {
         this.sizeX = (float)mScaleXCurve.b(position);
      }
      if (mScaleYCurve != null) {
         this.sizeY = (float)mScaleYCurve.b(position);
      }
   }

   public final void setOffsetCurves(f_2 mTranslateXCurve, f_2 mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.offsetX = (float)mTranslateXCurve.b(position);
      }
      if (mTranslateYCurve != null) {
         this.offsetY = (float)mTranslateYCurve.b(position);
      }
   }

   public final void setOffsetKeys(p mTranslateXCurve, p mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.offsetX = (float)mTranslateXCurve.b(position);
      }
      if (mTranslateYCurve != null) {
         this.offsetY = (float)mTranslateYCurve.b(position);
      }
   }
}
