package app.doors;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;

final class Door11ClickListener extends ClickListener {
   final DoorElevenScene scene;
   Door11ClickListener(final DoorElevenScene scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void l(final float n, final float n2) {
      // Taps on a locked day are ignored, and busy is left untouched.
      if (!this.scene.game.isDayUnlocked(this.scene.doorId)) {
         return;
      }
      // busy stays true through the whole bell sequence. lightThirdWindow clears it about 1500 ms
      // after the tap (3 × 500 ms).
      if (!this.scene.busy) {
         this.scene.busy = true;
         this.scene.windowOne.y0(new TextureRegionDrawable(this.scene.skin.o().c(1, "door_11_windows")));
         if (this.scene.soundOn)
            DoorBase.playSound("audio/bell.mp3");
         new Timer().schedule(new RingBellTask(this), 500L);
      }
   }
}
