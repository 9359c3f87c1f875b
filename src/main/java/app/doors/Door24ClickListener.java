/*
 * Flies the door 24 sleigh away on a tap once the day is unlocked. While the scene is not busy, it
 * marks it busy and animates the sleigh. SleighUnlock clears busy when the animation ends.
 */
package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class Door24ClickListener extends ClickListener {
   final DoorTwentyFourScene scene;
   
   Door24ClickListener(final DoorTwentyFourScene scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void clicked(InputEvent event, final float x, final float y) {
      if (!this.scene.game.isDayUnlocked(this.scene.doorId)) {
         return;
      }
      if (!this.scene.busy) {
         this.scene.busy = true;
         final Actor sleighImage = this.scene.sleighImage;
         final Interpolation interpolation = Interpolation.linear;
         // The move to (600, 500) and the shrink to scale 0.1 run in parallel over 1 s. busy is
         // only cleared once both have finished. This listener does not return the sleigh to its
         // start position; the scene's constructor sets (40, 0) and scale 0.5.
         sleighImage.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(600.0f, 500.0f, 1.0f, interpolation), Actions.scaleTo(0.1f, 0.1f, 1.0f, interpolation)), Actions.run(new SleighUnlock(this.scene))));
      }
   }
}
