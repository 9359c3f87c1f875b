/*
 * On Yes, starts sign-in through the controller's game service callback, then records Google Play
 * Games as enabled.
 */
package app.calendar2;

import android.content.DialogInterface;

final class LoginYesListener implements DialogInterface.OnClickListener {
	final GoogleLoginPrompt prompt;

	LoginYesListener(GoogleLoginPrompt prompt) {
		this.prompt = prompt;
	}

	public final void onClick(DialogInterface dialog, int id) {
		this.prompt.controller.callback.signIn();
		this.prompt.controller.setGoogleGamesEnabled(true);
	}
}
