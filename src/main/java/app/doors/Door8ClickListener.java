/*
 * Runs the door 8 elf animation on a tap once the day is unlocked and the scene is not busy. If
 * sound is on, it also schedules the elf sound to play 2300 ms later.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.concurrent.TimeUnit;

final class Door8ClickListener extends ClickListener {
   final DoorEightScene scene;
   Door8ClickListener(final DoorEightScene scene) {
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
         this.scene.animateElf();
         if (this.scene.soundOn) {
            // This task only plays a sound. busy is cleared by Door8Unlock at the end of
            // animateElf, not here.
            DoorBase.SCHEDULER.schedule(new ElfSoundTask(this), 2300L, TimeUnit.MILLISECONDS);
         }
      }
   }
}
