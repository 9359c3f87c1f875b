package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Does the same as PresentTopClickListener: both call animatePresent on the owner.
 */
final class PresentBottomClickListener extends ClickListener {
   final ResultScreen owner;

   PresentBottomClickListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ResultScreen.animatePresent(this.owner);
   }
}
