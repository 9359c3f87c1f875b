/*
 * Shows a Yes or Cancel dialog, built on the controller's context, that asks whether to log in to
 * Google Play Services; each button's listener records the answer.
 */
package app.calendar2;

import android.app.AlertDialog;

final class GoogleLoginPrompt implements Runnable {
	final CalendarController controller;

	GoogleLoginPrompt(CalendarController controller) {
		this.controller = controller;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.controller.context);
		builder.setTitle("Google Play Services");
		builder.setMessage("Would you like to log in to Google Play Services");
		builder.setPositiveButton("Yes",
				new LoginYesListener(this));
		builder.setNegativeButton("Cancel", new LoginCancelListener(this));
		builder.create().show();
	}
}
