/*
 * Handles taps on door 19 once its day is unlocked. While the scene is not busy, it marks it busy,
 * fades openedImage in over 2 s and plays the wipe sound if sound is on. WipeUnlock clears busy
 * after the fade.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class WipeClickListener extends ClickListener {
   final Door19Scene scene;
   
   WipeClickListener(final Door19Scene scene) {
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
         // busy is released only after the 2 s fade completes, so taps during the fade are
         // ignored.
         this.scene.openedImage.addAction(Actions.sequence(Actions.fadeIn(2.0f), Actions.run(new WipeUnlock(this.scene))));
         if (this.scene.soundOn) {
            DoorBase.playSound("audio/wipe.mp3");
         }
      }
   }
}
