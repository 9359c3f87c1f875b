package app.doors;

import java.util.TimerTask;

/**
 * Plays the splat sound on the doors' scheduler thread, 900 ms after the swoosh.
 */
final class FrogSplatTask extends TimerTask {
   final FrogClickListener listener;
   
   FrogSplatTask(final FrogClickListener listener) {
      super();
      this.listener = listener;
   }
   
   @Override
   public final void run() {
      DoorBase.playSound("audio/frogsplat.ogg");
   }
}
