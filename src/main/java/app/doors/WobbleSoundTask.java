package app.doors;

import java.util.TimerTask;

/**
 * Plays the wobble sound for door 9 on the doors' scheduler thread.
 */
final class WobbleSoundTask extends TimerTask {
   final Door9ClickListener listener;
   
   WobbleSoundTask(final Door9ClickListener listener) {
      super();
      this.listener = listener;
   }
   
   @Override
   public final void run() {
      DoorBase.playSound("audio/wobble.mp3");
   }
}
