/*
 * Clears door 19's busy flag at the end of the wipe fade.
 */
package app.doors;

final class WipeUnlock implements Runnable {
   final Door19Scene scene;

   WipeUnlock(final Door19Scene scene) {
      super();
      this.scene = scene;
   }

   @Override
   public final void run() {
      this.scene.busy = false;
   }
}
