/*
 * Click listener for the result screen's share button: it pulses the button, builds a message with
 * the game name, the best result and the share URL, and starts an Android SEND intent of type
 * text/plain with it.
 */
package app.game.scene;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShareScoreListener extends ClickListener {
   final ResultScreen owner;

   ShareScoreListener(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      this.owner.shareButton.addAction(ResultScreen.createPulseAction(this.owner));
      // The localised template gets two arguments: the game name, looked up by the level's
      // upper-cased tag, and the best result with two decimals.
      String message = String.format(this.owner.game.getLocalized("MINIGAME_NEW_HIGH_SCORE"), new Object[]{this.owner.game.getLocalized("GAME_NAME_" + this.owner.game.getTags()[this.owner.level - 1].toUpperCase()), String.format("%.2f", new Object[]{Float.valueOf(this.owner.game.getBestResultOf(this.owner.level))})});
      message = message + " ";
      message = message + this.owner.game.getShareUrl();
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.TEXT", message);
      intent.setType("text/plain");
      this.owner.game.getContext().startActivity(intent);
   }
}
