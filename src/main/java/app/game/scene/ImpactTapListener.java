/*
 * Input listener that, on a touch, destroys the snowball's physics body, takes its image off the
 * stage and clears the owner's self field.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ImpactTapListener extends InputListener {
   final TappableSnowball owner;

   ImpactTapListener(TappableSnowball owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // The body goes first while self still points at the snowball; self is cleared last because
      // the two lines before it read it.
      this.owner.self.world.destroyBody(this.owner.self.body);
      this.owner.self.getStage().getRoot().removeActor(this.owner.self);
      this.owner.self = null;
      return true;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
   }
}
