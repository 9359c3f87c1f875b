/*
 * Clears door 8's busy flag as the last action of animateElf.
 */
package app.doors;

final class Door8Unlock implements Runnable {
   final DoorEightScene scene;
   
   Door8Unlock(final DoorEightScene scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void run() {
      this.scene.busy = false;
   }
}
