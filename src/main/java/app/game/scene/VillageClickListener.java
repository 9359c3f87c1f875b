/*
 * A click listener holding one ResultScreen. Each click ignores the event and its position, builds
 * a new LoadingScreen with the screen's game and level 0, and makes it the game's current screen
 * through setScreen.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.screens.LoadingScreen;

/**
 * A click loads level 0, unlike RestartRunnable, which passes the result screen's level.
 */
final class VillageClickListener extends ClickListener {
   final ResultScreen owner;

   VillageClickListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      LoadingScreen loadingScreen = new LoadingScreen(this.owner.game, 0);
      this.owner.game.setScreen(loadingScreen);
   }
}
