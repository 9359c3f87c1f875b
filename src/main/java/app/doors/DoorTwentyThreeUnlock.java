/*
 * Ends door 23's slide chain by clearing busy, once panel three has finished rising.
 */
package app.doors;

final class DoorTwentyThreeUnlock implements Runnable {
   final DoorTwentyThreeScene scene;
   
   DoorTwentyThreeUnlock(final DoorTwentyThreeScene scene) {
      super();
      this.scene = scene;
   }
   
   @Override
   public final void run() {
      this.scene.busy = false;
   }
}
