/*
 * A click listener holding one ResultScreen. clicked ignores the event and its coordinates and
 * calls the static animatePresent for that screen on every click, so repeated clicks each call it
 * again.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on either half of the present calls animatePresent on the owner.
 */
final class PresentClickListener extends ClickListener {
   final ResultScreen owner;

   PresentClickListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ResultScreen.animatePresent(this.owner);
   }
}
