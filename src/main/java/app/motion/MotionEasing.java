package app.motion;

import app.resources.EasingInterpolator;

/**
 * Piecewise motion with linear velocity in each segment. phase holds the layout: 1 is brake only,
 * 2 is two segments, and 3 is accelerate, cruise at the cap, then brake.
 */
public final class MotionEasing extends EasingInterpolator {
   private int phase;
   private float acceleration;
   private float maxVelocity;
   private float endVelocity;
   private float accelTime;
   private float coastTime;
   private float decelTime;
   private float accelDistance;
   private float endPosition;
   private float totalDistance;
   private float target;
   private boolean reversed = false;
   private float lastInput;

   /**
    * By use, curveType is the start velocity, totalPosition the distance, time the acceleration
    * magnitude, maxTime the velocity cap and mass a time budget.
    */
   private void setupMotion(float curveType, float totalPosition, float time, float maxTime, float mass) {
      float decelDistance;
      // A zero start velocity would make phase 1's 2·distance/velocity divide by zero.
      if (curveType == 0.0F) {
         curveType = 1.0E-4F;
      }

      this.acceleration = curveType;
      // Time and distance to stop from the start velocity are v/a and v²/2a; e.g. v = 4, a = 2
      // gives 2 and 4.
      float accelTime_ = curveType / time;
      float accelDistance_ = accelTime_ * curveType / 2;
      if (curveType < 0.0F) {
         // Initial velocity points away from the target
         float peakVelocity = (float)Math.sqrt((totalPosition - -curveType / time * curveType / 2) * time);
         if (peakVelocity < maxTime) {
            // Peak below the limit: speed up, then brake
            phase = 2;
            acceleration = curveType;
            maxVelocity = peakVelocity;
            endVelocity = 0.0F;
            accelTime = (peakVelocity - curveType) / time;
            coastTime = peakVelocity / time;
            accelDistance = (curveType + peakVelocity) * accelTime / 2;
            endPosition = totalPosition;
            this.totalDistance = totalPosition;
         } else {
            // Speed up, cruise at the limit, then brake
            phase = 3;
            acceleration = curveType;
            maxVelocity = maxTime;
            endVelocity = maxTime;
            accelTime = (maxTime - curveType) / time;
            decelTime = maxTime / time;
            accelDistance = (curveType + maxTime) * accelTime / 2;
            decelDistance = maxTime * decelTime / 2;
            coastTime = (totalPosition - accelDistance - decelDistance) / maxTime;
            endPosition = totalPosition - decelDistance;
            this.totalDistance = totalPosition;
         }
      } else if (accelDistance_ >= totalPosition) {
         // Braking alone covers the distance
         phase = 1;
         acceleration = curveType;
         maxVelocity = 0.0F;
         accelDistance = totalPosition;
         accelTime = (2.0F * totalPosition / curveType);
      } else {
         decelDistance = totalPosition - accelDistance_;
         float coastTime_ = decelDistance / curveType;
         // The constant-speed leg and the braking leg together fit inside the mass time budget.
         if (coastTime_ + accelTime_ < mass) {
            // Keep the current velocity, then brake
            phase = 2;
            acceleration = curveType;
            this.maxVelocity = curveType;
            endVelocity = 0.0F;
            accelDistance = decelDistance;
            endPosition = totalPosition;
            accelTime = coastTime_;
            coastTime = accelTime_;
         } else {
            float peakVelocity = (float) (Math.sqrt(((double)(curveType * curveType / 2 + time * totalPosition))));
            accelTime = (peakVelocity - curveType) / time;
            coastTime = peakVelocity / time;
            if (peakVelocity < maxTime) {
               // Speed up to the peak, then brake
               this.phase = 2;
               this.acceleration = curveType;
               this.maxVelocity = peakVelocity;
               this.endVelocity = 0.0F;
               this.accelDistance = (curveType + peakVelocity) * accelTime / 2;
               this.endPosition = totalPosition;
            } else {
               // Speed up, cruise at the limit, then brake
               phase = 3;
               acceleration = curveType;
               maxVelocity = maxTime;
               endVelocity = maxTime;
               accelTime = (maxTime - curveType) / time;
               float decelTime = this.decelTime = maxTime / time;
               accelDistance = (curveType + maxTime) * accelTime / 2;
               decelDistance = maxTime * decelTime / 2;
               coastTime = (totalPosition - accelDistance - decelDistance) / maxTime;
               endPosition = totalPosition - decelDistance;
               totalDistance = totalPosition;
            }
         }
      }
   }
   @Override
   public final float computeValue() {
      // Negated when reversed, matching the sign flip on positions. Uses the input of the last
      // getInterpolation call.
      return this.reversed ? -velocityAt(lastInput) : velocityAt(lastInput);
   }
   /**
    * Arguments are passed on reordered: acceleration becomes the start velocity, velocity the
    * acceleration magnitude, curveType the cap and time the budget. The distance passed is never
    * negative; reversed keeps the direction.
    */
   public final void setTarget(float targetPosition, float fromPosition, float acceleration, float time, float velocity, float curveType) {
      target = targetPosition;
      reversed = targetPosition > fromPosition;
      if (!this.reversed) {
         setupMotion(acceleration, fromPosition - targetPosition, velocity, curveType, time);
      } else {
         setupMotion(-acceleration, targetPosition - fromPosition, velocity, curveType, time);
      }
   }
   public final float velocityAt(float time) {
      float startVelocity;
      float endVelocity;
      float duration;
      if (time <= accelTime) {
         startVelocity = acceleration;
         endVelocity = maxVelocity;
         duration = accelTime;
      } else {
         if (phase == 1) {
            return 0.0F;
         }
         time -= accelTime;
         if (time < coastTime) {
            startVelocity = maxVelocity;
            endVelocity = this.endVelocity;
            duration = coastTime;
         } else {
            if (phase == 2) {
               return 0.0F;
            }
            time -= coastTime;
            if (time < decelTime) {
               return this.endVelocity - time * this.endVelocity / decelTime;
            }
            return 0.0F;
         }
      }

      float easing = (endVelocity - startVelocity) * time / duration;
      return startVelocity + easing;
   }

    @Override
    public final float getInterpolation(float input) {
      float position;
      float startVelocity;
      float endVelocity;
      float distance;
        if (input <= accelTime) {
           startVelocity = this.acceleration;
           endVelocity = this.maxVelocity;
           // Integral of a velocity changing linearly from v0 to v1 over T: v0·t +
           // (v1−v0)·t²/(2T).
           position = (endVelocity - startVelocity) * input * input / (accelTime * 2) + startVelocity * input;
        } else if (this.phase == 1) {
            position = this.accelDistance;
        } else {
           distance = accelDistance;
           startVelocity = maxVelocity;
           endVelocity = this.endVelocity;
           position = input - accelTime;
           if (position < coastTime) {
              position = distance + startVelocity * position + (endVelocity - startVelocity) * position * position / (coastTime * 2);
           } else if (this.phase == 2) {
              position = endPosition;
           } else {
              position -= this.coastTime;
              if (position < this.decelTime) {
                 distance = this.endPosition + this.endVelocity * position;
                 position = distance - this.endVelocity * position * position / (this.decelTime * 2);
              } else {
                 position = this.totalDistance;
              }
           }
        }

        // Saved so computeValue reports the velocity at this same input.
        lastInput = input;
      return !reversed ? position + target: target - position;
    }
}
