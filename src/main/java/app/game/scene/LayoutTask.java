package app.game.scene;

import java.util.TimerTask;

/**
 * Does the same work as DelayedLayoutTask: both rebuild the owner's layout.
 */
final class LayoutTask extends TimerTask {
   final ResultScreen owner;

   LayoutTask(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ResultScreen.buildLayout(this.owner);
   }
}
