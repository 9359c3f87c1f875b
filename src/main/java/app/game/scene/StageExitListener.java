/*
 * Input listener that, on a touch, takes the tapped image off the stage's root and adds one to the
 * pop screen's score.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StageExitListener extends InputListener {
   final TappableRegionImage owner;

   StageExitListener(TappableRegionImage owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // self is cleared only after the removal that reads it, and the score goes up once the image
      // is gone.
      this.owner.stage.getRoot().removeActor(this.owner.self);
      this.owner.self = null;
      this.owner.minigame.incrementScore();
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
   }
}
