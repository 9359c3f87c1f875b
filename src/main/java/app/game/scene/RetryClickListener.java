package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Does the same as HomeClickListener: both call animatePresent on the owner.
 */
final class RetryClickListener extends ClickListener {
   final ResultScreen owner;

   RetryClickListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ResultScreen.animatePresent(this.owner);
   }
}
