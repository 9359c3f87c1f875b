package app.doors;

import java.util.TimerTask;

/**
 * This is the second bell step for door 11. It runs on the scheduler thread 500 ms after the tap.
 */
final class RingBellTask extends TimerTask {
   final Door11ClickListener listener;
   
   RingBellTask(final Door11ClickListener listener) {
      super();
      this.listener = listener;
   }
   
   @Override
   public final void run() {
      this.listener.scene.lightSecondWindow();
   }
}
