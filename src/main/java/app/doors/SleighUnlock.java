/*
 * Clears door 24's busy flag once the sleigh's move and shrink have finished.
 */
package app.doors;

final class SleighUnlock implements Runnable {
   final DoorTwentyFourScene scene;

   SleighUnlock(final DoorTwentyFourScene scene) {
      super();
      this.scene = scene;
   }

   @Override
   public final void run() {
      this.scene.busy = false;
   }
}
