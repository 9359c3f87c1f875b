/*
 * Input listener that dismisses its instruction panel on any touch on the panel.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class DismissListener extends InputListener {
   final InstructionPanel owner;

   DismissListener(InstructionPanel owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.owner.dismiss();
      // Returning true claims the touch for this listener, and dismiss ignores repeat calls, so
      // further taps change nothing.
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
   }
}
