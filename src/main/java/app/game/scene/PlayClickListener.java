package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.screens.LoadingScreen;

/**
 * A click loads level 0, unlike ResultScreenRunnable, which passes the result screen's level.
 */
final class PlayClickListener extends ClickListener {
   final ResultScreen owner;

   PlayClickListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      LoadingScreen loadingScreen = new LoadingScreen(this.owner.session, 0);
      this.owner.session.setScreen(loadingScreen);
   }
}
