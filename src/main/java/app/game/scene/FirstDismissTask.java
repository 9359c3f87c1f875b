package app.game.scene;

import java.util.TimerTask;

/**
 * Does the same work as SecondDismissTask: both rebuild the owner's layout.
 */
final class FirstDismissTask extends TimerTask {
   final ResultScreen owner;

   FirstDismissTask(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      ResultScreen.buildLayout(this.owner);
   }
}
