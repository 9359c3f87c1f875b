/*
 * Click listener for the result screen's Facebook button: it pulses the button, then passes the
 * localised default feed message and the share URL to the game's logEvent.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FacebookShareListener extends ClickListener {
   final ResultScreen owner;

   FacebookShareListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      this.owner.facebookButton.addAction(ResultScreen.createPulseAction(this.owner));
      String message = this.owner.game.getLocalized("FACEBOOK_FEED_MESSAGE_DEFAULT");
      String shareUrl = this.owner.game.getShareUrl();
      this.owner.game.logEvent(message, shareUrl);
   }
}
