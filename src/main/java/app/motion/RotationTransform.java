package app.motion;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;
import androidx.constraintlayout.core.motion.utils.SplineSet;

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
   public final void setScaleCurve(KeyCycleOscillator mScaleXCurve, float position) {
      if (mScaleXCurve != null) {
         this.scale = mScaleXCurve.getSlope(position);
      }
   }

   /**
    * Writes scale as well as rotation, replacing any value set by setScaleCurve.
    */
   public final void setRotationCurve(SplineSet mRotationCurve, float position) {
      if (mRotationCurve != null) {
         this.scale = mRotationCurve.getSlope(position);
         this.rotation = mRotationCurve.get(position);
      }
   }

   public final void setSizeCurves(KeyCycleOscillator mScaleXCurve, KeyCycleOscillator mScaleYCurve, float position) {
      if (mScaleXCurve != null || mScaleYCurve != null) {
         if (mScaleXCurve != null) {
            this.sizeX = mScaleXCurve.getSlope(position);
         }
         if (mScaleYCurve != null) {
            this.sizeY = mScaleYCurve.getSlope(position);
         }
      }
   }

   public final void setSizeKeys(SplineSet mScaleXCurve, SplineSet mScaleYCurve, float position) {
      if (mScaleXCurve != null) {
         this.sizeX = mScaleXCurve.getSlope(position);
      }
      if (mScaleYCurve != null) {
         this.sizeY = mScaleYCurve.getSlope(position);
      }
   }

   public final void setOffsetCurves(KeyCycleOscillator mTranslateXCurve, KeyCycleOscillator mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.offsetX = mTranslateXCurve.getSlope(position);
      }
      if (mTranslateYCurve != null) {
         this.offsetY = mTranslateYCurve.getSlope(position);
      }
   }

   public final void setOffsetKeys(SplineSet mTranslateXCurve, SplineSet mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.offsetX = mTranslateXCurve.getSlope(position);
      }
      if (mTranslateYCurve != null) {
         this.offsetY = mTranslateYCurve.getSlope(position);
      }
   }
}
