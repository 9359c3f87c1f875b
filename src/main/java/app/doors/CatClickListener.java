/*
 * Handles taps on the cat scene. Taps do nothing until the door's day is unlocked. While the scene
 * is not busy, a tap marks it busy, plays an angry cat sound if sound is on, schedules a
 * ShuffleTriggerTask to run one second later and starts the shuffle.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class CatClickListener extends ClickListener {
   final ShuffleDoorActor scene;
   
   CatClickListener(final ShuffleDoorActor scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void clicked(InputEvent event, final float x, final float y) {
      if (!this.scene.game.isDayUnlocked(this.scene.doorId)) {
         return;
      }
      // busy stays true after this tap, so further taps are ignored until something clears it.
      if (!this.scene.busy) {
         this.scene.busy = true;
         if (this.scene.soundOn)
            DoorBase.playSound("audio/cat_angry.ogg");
         DoorBase.SCHEDULER.schedule(new ShuffleTriggerTask(this), 1000L, TimeUnit.MILLISECONDS);
         this.scene.startShuffle();
      }
   }
}
