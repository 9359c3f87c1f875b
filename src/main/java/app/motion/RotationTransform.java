/*
 * Collects the rates of change of translation, scale and rotation at one position along a motion
 * and applies them to a point's x and y. Each setter samples slopes from KeyCycleOscillator or
 * SplineSet curves at the given position and leaves a field as it was when its curve is null, so
 * several sources can be layered. Only setRotationKeys also reads the angle itself.
 */
package app.motion;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;
import androidx.constraintlayout.core.motion.utils.SplineSet;

public final class RotationTransform {
   float scaleXVelocity;
   float scaleYVelocity;
   float translateXVelocity;
   float translateYVelocity;
   float rotation;
   float rotationVelocity;

   /**
    * Adds the stored rates to points[0] and points[1] in place. fx and fy give the point's place
    * within the view as fractions of nWidth and nHeight.
    */
   public final void transformPoint(float fx, float fy, int nWidth, int nHeight, float[] points) {
      float iniX = points[0];
      float iniY = points[1];
      // Maps 0..1 to -1..1 so the view centre gives 0. At fx = fy = 0.5, only the translation
      // rates are added.
      fx = (fx - 0.5F) * 2;
      fy = (fy - 0.5F) * 2;
      float initOffsetX = iniX + this.translateXVelocity;
      float initOffsetY = iniY + this.translateYVelocity;
      float newOffsetX = initOffsetX + this.scaleXVelocity * fx;
      float newOffsetY = initOffsetY + this.scaleYVelocity * fy;
      float angle = (float)Math.toRadians(this.rotation);
      float angularVelocity = (float)Math.toRadians(this.rotationVelocity);
      // This term is the rate of the rotated offset: its derivative with respect to angle, times
      // the angular rate converted from degrees. E.g. angle 0, fx = 1 and fy = 0.5 give x_ = 0 and
      // y_ = nWidth, so only y gains nWidth times that rate.
      double x_ = fx * -nWidth * Math.sin(angle) - fy * nHeight * Math.cos(angle);
      float newX = (float)x_ * angularVelocity;
      double y_ = fx * nWidth * Math.cos(angle) - fy * nHeight * Math.sin(angle);
      float newY = (float)y_ * angularVelocity;
      points[0] = newOffsetX + newX;
      points[1] = newOffsetY + newY;
   }

   /**
    * Clears only the rates; rotation keeps its last value from setRotationKeys.
    */
   public final void reset() {
      scaleXVelocity = 0.0F;
      scaleYVelocity = 0.0F;
      translateXVelocity = 0.0F;
      this.translateYVelocity = 0.0F;
      this.rotationVelocity = 0.0F;
   }

   public final void setRotationCurve(KeyCycleOscillator mRotationCurve, float position) {
      if (mRotationCurve != null) {
         this.rotationVelocity = mRotationCurve.getSlope(position);
      }
   }

   /**
    * Writes the rotation velocity as well as the rotation, replacing any value set by
    * setRotationCurve.
    */
   public final void setRotationKeys(SplineSet mRotationCurve, float position) {
      if (mRotationCurve != null) {
         this.rotationVelocity = mRotationCurve.getSlope(position);
         this.rotation = mRotationCurve.get(position);
      }
   }

   public final void setScaleCurves(KeyCycleOscillator mScaleXCurve, KeyCycleOscillator mScaleYCurve, float position) {
      if (mScaleXCurve != null || mScaleYCurve != null) {
         if (mScaleXCurve != null) {
            this.scaleXVelocity = mScaleXCurve.getSlope(position);
         }
         if (mScaleYCurve != null) {
            this.scaleYVelocity = mScaleYCurve.getSlope(position);
         }
      }
   }

   public final void setScaleKeys(SplineSet mScaleXCurve, SplineSet mScaleYCurve, float position) {
      if (mScaleXCurve != null) {
         this.scaleXVelocity = mScaleXCurve.getSlope(position);
      }
      if (mScaleYCurve != null) {
         this.scaleYVelocity = mScaleYCurve.getSlope(position);
      }
   }

   public final void setOffsetCurves(KeyCycleOscillator mTranslateXCurve, KeyCycleOscillator mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.translateXVelocity = mTranslateXCurve.getSlope(position);
      }
      if (mTranslateYCurve != null) {
         this.translateYVelocity = mTranslateYCurve.getSlope(position);
      }
   }

   public final void setOffsetKeys(SplineSet mTranslateXCurve, SplineSet mTranslateYCurve, float position) {
      if (mTranslateXCurve != null) {
         this.translateXVelocity = mTranslateXCurve.getSlope(position);
      }
      if (mTranslateYCurve != null) {
         this.translateYVelocity = mTranslateYCurve.getSlope(position);
      }
   }
}
