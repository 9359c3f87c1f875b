/*
 * Wraps ShuffleDoorActor.showBackDoor for the given scene as a Runnable, so the call can be handed
 * to an action or a task.
 */
package app.doors;

final class CatSceneRunnable implements Runnable {
   final ShuffleDoorActor scene;

   CatSceneRunnable(final ShuffleDoorActor scene) {
      super();
      this.scene = scene;
   }

   @Override
   public final void run() {
      ShuffleDoorActor.showBackDoor(this.scene);
   }
}
