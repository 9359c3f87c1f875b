/*
 * Handles taps on door 12 once its day is unlocked. While the scene is not busy, it marks it busy
 * and throws the snowball. If sound is on, it plays a swoosh and schedules FrogSplatTask 900 ms
 * later.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class FrogClickListener extends ClickListener {
   final Door12Scene scene;
   FrogClickListener(final Door12Scene scene) {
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
         if (this.scene.soundOn) {
            DoorBase.playSound("audio/swoosh3.ogg");
            // The splat is only scheduled when sound is on, while throwSnowball runs either way.
            DoorBase.SCHEDULER.schedule(new FrogSplatTask(this), 900L, TimeUnit.MILLISECONDS);
         }
         this.scene.throwSnowball();
      }
   }
}
