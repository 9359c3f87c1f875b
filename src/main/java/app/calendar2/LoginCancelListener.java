/*
 * On Cancel, records Google Play Games as disabled through the controller that owns the prompt.
 */
package app.calendar2;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {
	final GoogleLoginPrompt prompt;

	LoginCancelListener(GoogleLoginPrompt prompt) {
		this.prompt = prompt;
	}

	public final void onClick(DialogInterface dialog, int id) {
		this.prompt.controller.setGoogleGamesEnabled(false);
	}
}
