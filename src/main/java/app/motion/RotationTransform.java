package app.motion;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.constraintlayout.motion.widget.p;

public final class RotationTransform {
   float scaleXVelocity;
   float scaleYVelocity;
   float translateXVelocity;
   float translateYVelocity;
   float rotation;
   float rotationVelocity;

   /**
    * Maps fx and fy from 0..1 to -1..1, so 0.5 is the centre and 0.75 becomes 0.5. Reads and
    * overwrites points[0] and points[1] in place, so the array needs at least two entries.
    */
   public final void transformPoint(float fx, float fy, int nWidth, int nHeight, float[] points) {
      float iniX = points[0];
      float iniY = points[1];
      fx = (fx - 0.5F) * 2;
      fy = (fy - 0.5F) * 2;
      float initOffsetX = iniX + this.translateXVelocity;
      float initOffsetY = iniY + this.translateYVelocity;
      float newOffsetX = initOffsetX + this.scaleXVelocity * fx;
      float newOffsetY = initOffsetY + this.scaleYVelocity * fy;
      float angle = (float)Math.toRadians(this.rotation);
      float angularVelocity = (float)Math.toRadians(this.rotationVelocity);
      // At the centre, with fx = fy = 0, this term is zero and the result is the point plus the
      // offsets.
      double x_ = fx * -nWidth * Math.sin(angle) - fy * nHeight * Math.cos(angle);
      float newX = (float)x_ * angularVelocity;
      double y_ = fx * nWidth * Math.cos(angle) - fy * nHeight * Math.sin(angle);
      float newY = (float)y_ * angularVelocity;
      points[0] = newOffsetX + newX;
      points[1] = newOffsetY + newY;
   }

   /**
    * rotation keeps its last value.
    */
   public final void reset() {
      scaleXVelocity = 0.0F;
      scaleYVelocity = 0.0F;
      translateXVelocity = 0.0F;
      this.translateYVelocity = 0.0F;
      this.rotationVelocity = 0.0F;
   }

   /**
    * A null curve leaves the field as it was, here and in the other setters.
    */
   public final void setRotationCurve(f_2 mRotationCurve, float position) {
      if (mRotationCurve != null) {
         this.rotationVelocity = (float)mRotationCurve.b(position);
      }
   }

   /**
    * Writes the rotation velocity as well as the rotation, replacing any value set by
    * setRotationCurve.
    */
   public final void setRotationKeys(p mRotationCurve, float position) {
      if (mRotationCurve != null) {
         this.rotationVelocity = mRotationCurve.b(position);
         this.rotation = mRotationCurve.a(position);
      }
   }

   public final void setScaleCurves(f_2 mScaleXCurve, f_2 mScaleYCurve, float position) {
      if (mScaleXCurve != null || mScaleYCurve != null) {
         if (mScaleXCurve != null) {
            this.scaleXVelocity = (float)mScaleXCurve.b(position);
         }
         if (mScaleYCurve != null) {
            this.scaleYVelocity = (float)mScaleYCurve.b(position);
         }
      }
   }

   public final void setScaleKeys(p mScaleXCurve, p mScaleYCurve, float position) {
      if (mScaleXCurve != null) {
         this.scaleXVelocity = mScaleXCurve.b(position);
      }
      if (mScaleYCurve != null) {
         this.scaleYVelocity = mScaleYCurve.b(position);
      }
   }

   public final void setOffsetCurves(f_2 mTranslateXCurve, f_2 mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.translateXVelocity = (float)mTranslateXCurve.b(position);
      }
      if (mTranslateYCurve != null) {
         this.translateYVelocity = (float)mTranslateYCurve.b(position);
      }
   }

   public final void setOffsetKeys(p mTranslateXCurve, p mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.translateXVelocity = mTranslateXCurve.b(position);
      }
      if (mTranslateYCurve != null) {
         this.translateYVelocity = mTranslateYCurve.b(position);
      }
   }
}
