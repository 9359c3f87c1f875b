/*
 * Plays the elf sound when DoorBase.SCHEDULER runs it. Door8ClickListener schedules it 2300 ms
 * after a tap when sound is on.
 */
package app.doors;

import java.util.TimerTask;

final class ElfSoundTask extends TimerTask {
   final Door8ClickListener listener;
   
   ElfSoundTask(final Door8ClickListener listener) {
      super();
      this.listener = listener;
   }
   
   @Override
   public final void run() {
      DoorBase.playSound("audio/elf.mp3");
   }
}
