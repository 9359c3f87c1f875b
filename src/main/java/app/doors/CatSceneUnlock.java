/*
 * Clears the scene's busy flag when run, which lets CatClickListener accept the next tap.
 */
package app.doors;

final class CatSceneUnlock implements Runnable {
   final ShuffleDoorActor scene;

   CatSceneUnlock(final ShuffleDoorActor scene) {
      super();
      this.scene = scene;
   }

   @Override
   public final void run() {
      this.scene.busy = false;
   }
}
