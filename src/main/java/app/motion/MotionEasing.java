/*
 * Plans a one-dimensional move from a start to a destination under acceleration and velocity caps
 * and serves it as an interpolator, where the input is elapsed time and the output is position.
 * setTarget must run first: it records the start and the direction, then has setupMotion fill the
 * per-stage velocities, durations and end positions from a distance measured toward the target.
 * getInterpolation integrates those velocity ramps into a position and remembers its input.
 * velocityAt, used by computeValue, walks the same stages.
 */
package app.motion;

import app.resources.EasingInterpolator;

/**
 * Piecewise motion with linear velocity in each segment. stageCount holds the layout: 1 is brake only,
 * 2 is two segments, and 3 is accelerate, cruise at the cap, then brake.
 */
public final class MotionEasing extends EasingInterpolator {
   private int stageCount;
   private float stage1Velocity;
   private float stage2Velocity;
   private float stage3Velocity;
   private float stage1Duration;
   private float stage2Duration;
   private float stage3Duration;
   private float stage1EndPosition;
   private float stage2EndPosition;
   private float stage3EndPosition;
   private float startPosition;
   private boolean backwards = false;
   private float lastInput;

   /**
    * The distance is never negative; maxTime is the time budget for keeping the start velocity.
    */
   private void setupMotion(float velocity, float distance, float maxAcceleration, float maxVelocity, float maxTime) {
      float decelDistance;
      if (velocity == 0.0F) {
         // Replaces zero with a tiny speed so the divisions by velocity below stay finite. With
         // zero distance, 2 * distance / velocity would otherwise be 0/0.
         velocity = 1.0E-4F;
      }

      this.stage1Velocity = velocity;
      float timeToStop = velocity / maxAcceleration;
      float stopDistance = timeToStop * velocity / 2;
      if (velocity < 0.0F) {
         // Initial velocity points away from the target
         float peakVelocity = (float)Math.sqrt((distance - -velocity / maxAcceleration * velocity / 2) * maxAcceleration);
         if (peakVelocity < maxVelocity) {
            // Peak below the limit: speed up, then brake
            stageCount = 2;
            stage1Velocity = velocity;
            stage2Velocity = peakVelocity;
            stage3Velocity = 0.0F;
            // Stage 1 is one ramp of slope maxAcceleration that both cancels the backward velocity
            // and builds up forward speed.
            stage1Duration = (peakVelocity - velocity) / maxAcceleration;
            stage2Duration = peakVelocity / maxAcceleration;
            stage1EndPosition = (velocity + peakVelocity) * stage1Duration / 2;
            stage2EndPosition = distance;
            this.stage3EndPosition = distance;
         } else {
            // Speed up, cruise at the limit, then brake
            stageCount = 3;
            stage1Velocity = velocity;
            stage2Velocity = maxVelocity;
            stage3Velocity = maxVelocity;
            stage1Duration = (maxVelocity - velocity) / maxAcceleration;
            stage3Duration = maxVelocity / maxAcceleration;
            stage1EndPosition = (velocity + maxVelocity) * stage1Duration / 2;
            decelDistance = maxVelocity * stage3Duration / 2;
            // Cruising time is whatever distance remains after the two ramps, divided by the cap.
            stage2Duration = (distance - stage1EndPosition - decelDistance) / maxVelocity;
            stage2EndPosition = distance - decelDistance;
            this.stage3EndPosition = distance;
         }
      } else if (stopDistance >= distance) {
         // Braking alone covers the distance
         stageCount = 1;
         stage1Velocity = velocity;
         stage2Velocity = 0.0F;
         stage1EndPosition = distance;
         // The duration is chosen so the move stops exactly at the distance, so the deceleration
         // v²/(2d) is at least maxAcceleration here. E.g. v = 4, d = 2, a = 2 gives a duration of
         // 1 s and a deceleration of 4.
         stage1Duration = (2.0F * distance / velocity);
      } else {
         // decelDistance here is the stretch covered at constant speed before braking. E.g. v = 2,
         // d = 10, a = 1: stopping takes 2 s over 2 units, leaving 8 units for 4 s. With maxTime
         // 10 the move is cruise 4 s, then brake 2 s.
         decelDistance = distance - stopDistance;
         float cruiseTime = decelDistance / velocity;
         // The constant-speed leg and the braking leg together fit inside the maxTime budget.
         if (cruiseTime + timeToStop < maxTime) {
            // Keep the current velocity, then brake
            stageCount = 2;
            stage1Velocity = velocity;
            this.stage2Velocity = velocity;
            stage3Velocity = 0.0F;
            stage1EndPosition = decelDistance;
            stage2EndPosition = distance;
            stage1Duration = cruiseTime;
            stage2Duration = timeToStop;
         } else {
            // Same peak formula as the backward case. E.g. v = 2, a = 1, d = 10 gives about 3.46,
            // so with maxVelocity 5 the move speeds up for about 1.46 s and brakes for about 3.46
            // s.
            float peakVelocity = (float) (Math.sqrt(((double)(velocity * velocity / 2 + maxAcceleration * distance))));
            stage1Duration = (peakVelocity - velocity) / maxAcceleration;
            stage2Duration = peakVelocity / maxAcceleration;
            if (peakVelocity < maxVelocity) {
               // Speed up to the peak, then brake
               this.stageCount = 2;
               this.stage1Velocity = velocity;
               this.stage2Velocity = peakVelocity;
               this.stage3Velocity = 0.0F;
               this.stage1EndPosition = (velocity + peakVelocity) * stage1Duration / 2;
               this.stage2EndPosition = distance;
            } else {
               // Speed up, cruise at the limit, then brake
               stageCount = 3;
               stage1Velocity = velocity;
               stage2Velocity = maxVelocity;
               stage3Velocity = maxVelocity;
               stage1Duration = (maxVelocity - velocity) / maxAcceleration;
               float decelTime = this.stage3Duration = maxVelocity / maxAcceleration;
               stage1EndPosition = (velocity + maxVelocity) * stage1Duration / 2;
               decelDistance = maxVelocity * decelTime / 2;
               stage2Duration = (distance - stage1EndPosition - decelDistance) / maxVelocity;
               stage2EndPosition = distance - decelDistance;
               stage3EndPosition = distance;
            }
         }
      }
   }
   @Override
   public final float computeValue() {
      // Negated when backwards, matching the sign flip on positions. Uses the input of the last
      // getInterpolation call.
      return this.backwards ? -velocityAt(lastInput) : velocityAt(lastInput);
   }
   /**
    * The distance passed on is never negative; backwards keeps the direction.
    */
   public final void setTarget(float startPosition, float destination, float velocity, float maxTime, float maxAcceleration, float maxVelocity) {
      this.startPosition = startPosition;
      // Equal start and destination count as forward with zero distance.
      backwards = startPosition > destination;
      if (!this.backwards) {
         setupMotion(velocity, destination - startPosition, maxAcceleration, maxVelocity, maxTime);
      } else {
         setupMotion(-velocity, startPosition - destination, maxAcceleration, maxVelocity, maxTime);
      }
   }
   /**
    * time counts from the start of the move. Each stage ramps linearly from its own velocity to
    * the next stage's, and once the last stage of the layout has passed the result is 0. Stage-3
    * fields are only read when stageCount is 3.
    */
   public final float velocityAt(float time) {
      float startVelocity;
      float endVelocity;
      float duration;
      if (time <= stage1Duration) {
         startVelocity = stage1Velocity;
         endVelocity = stage2Velocity;
         duration = stage1Duration;
      } else {
         if (stageCount == 1) {
            return 0.0F;
         }
         time -= stage1Duration;
         if (time < stage2Duration) {
            startVelocity = stage2Velocity;
            endVelocity = this.stage3Velocity;
            duration = stage2Duration;
         } else {
            if (stageCount == 2) {
               return 0.0F;
            }
            time -= stage2Duration;
            if (time < stage3Duration) {
               // The third stage ends at rest rather than at a following stage's velocity, so it
               // ramps to 0 directly.
               return this.stage3Velocity - time * this.stage3Velocity / stage3Duration;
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
        if (input <= stage1Duration) {
           startVelocity = this.stage1Velocity;
           endVelocity = this.stage2Velocity;
           // Area under a linear ramp: v0·t + (v1 − v0)·t²/(2T). E.g. v0 = 2, v1 = 0, T = 1 at t =
           // 1 gives 1.
           position = (endVelocity - startVelocity) * input * input / (stage1Duration * 2) + startVelocity * input;
        } else if (this.stageCount == 1) {
            position = this.stage1EndPosition;
        } else {
           distance = stage1EndPosition;
           startVelocity = stage2Velocity;
           endVelocity = this.stage3Velocity;
           position = input - stage1Duration;
           if (position < stage2Duration) {
              position = distance + startVelocity * position + (endVelocity - startVelocity) * position * position / (stage2Duration * 2);
           } else if (this.stageCount == 2) {
              position = stage2EndPosition;
           } else {
              position -= this.stage2Duration;
              if (position < this.stage3Duration) {
                 distance = this.stage2EndPosition + this.stage3Velocity * position;
                 position = distance - this.stage3Velocity * position * position / (this.stage3Duration * 2);
              } else {
                 position = this.stage3EndPosition;
              }
           }
        }

        lastInput = input;
      // Stage positions are distances toward the target; going backwards subtracts them from the
      // start.
      return !backwards ? position + startPosition: startPosition - position;
    }
}
