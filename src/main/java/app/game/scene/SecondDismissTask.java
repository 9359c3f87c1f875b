package app.game.scene;

import java.util.TimerTask;

/**
 * Does the same work as FirstDismissTask: both rebuild the owner's layout.
 */
final class SecondDismissTask extends TimerTask {
   final ResultScreen owner;

   SecondDismissTask(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ResultScreen.buildLayout(this.owner);
   }
}
