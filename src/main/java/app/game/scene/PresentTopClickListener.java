package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Does the same as PresentBottomClickListener: both call animatePresent on the owner.
 */
final class PresentTopClickListener extends ClickListener {
   final ResultScreen owner;

   PresentTopClickListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ResultScreen.animatePresent(this.owner);
   }
}
