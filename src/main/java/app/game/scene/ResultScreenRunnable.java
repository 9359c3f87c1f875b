package app.game.scene;

import app.screens.LoadingScreen;

final class ResultScreenRunnable implements Runnable {
   final ReplayClickListener owner;

   ResultScreenRunnable(ReplayClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Reloads the same level shown on the result screen, not level 0 as PlayClickListener does.
      LoadingScreen loadingScreen = new LoadingScreen(this.owner.screen.session, this.owner.screen.level);
      this.owner.screen.session.setScreen(loadingScreen);
   }
}
