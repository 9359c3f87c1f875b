/*
 * A TimerTask that forwards to the static ResultScreen.buildLayout with the screen it was made
 * for.
 */
package app.game.scene;

import java.util.TimerTask;

/**
 * Builds the owner's layout; both constructors schedule it.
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
