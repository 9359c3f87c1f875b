/*
 * Starts door 11's bell chain on a tap once the day is unlocked. While the scene is not busy, it
 * sets busy, switches window one to frame 1 of door_11_windows and rings the bell if sound is on.
 * It then schedules RingBellTask 500 ms later, which carries on in
 * DoorElevenScene.lightSecondWindow.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.concurrent.TimeUnit;

final class Door11ClickListener extends ClickListener {
   final DoorElevenScene scene;
   Door11ClickListener(final DoorElevenScene scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void clicked(InputEvent event, final float x, final float y) {
      if (!this.scene.game.isDayUnlocked(this.scene.doorId)) {
         return;
      }
      // busy is only cleared by the last task scheduled in lightThirdWindow, so taps during the
      // whole 1.5 s chain are ignored.
      if (!this.scene.busy) {
         this.scene.busy = true;
         this.scene.windowOne.setDrawable(new TextureRegionDrawable(this.scene.skin.getAtlas().findRegion("door_11_windows", 1)));
         if (this.scene.soundOn)
            DoorBase.playSound("audio/bell.mp3");
         DoorBase.SCHEDULER.schedule(new RingBellTask(this), 500L, TimeUnit.MILLISECONDS);
      }
   }
}
