/*
 * A Runnable built for a ReplayClickListener. When it runs, it makes a new LoadingScreen from the
 * game and the level of the listener's screen and switches the game to that screen.
 */
package app.game.scene;

import app.screens.LoadingScreen;

final class RestartRunnable implements Runnable {
   final ReplayClickListener owner;

   RestartRunnable(ReplayClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Reloads the same level shown on the result screen, not level 0 as VillageClickListener does.
      LoadingScreen loadingScreen = new LoadingScreen(this.owner.screen.game, this.owner.screen.level);
      this.owner.screen.game.setScreen(loadingScreen);
   }
}
