/*
 * Clears door 12's busy flag, letting FrogClickListener accept the next tap.
 */
package app.doors;

final class FrogUnlock implements Runnable {
   final Door12Scene scene;
   
   FrogUnlock(final Door12Scene scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void run() {
      this.scene.busy = false;
   }
}
