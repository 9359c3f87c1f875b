package app.game.scene;

import java.util.TimerTask;

/**
 * Does the same work as LayoutTask: both rebuild the owner's layout.
 */
final class DelayedLayoutTask extends TimerTask {
   final ResultScreen owner;

   DelayedLayoutTask(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ResultScreen.buildLayout(this.owner);
   }
}
