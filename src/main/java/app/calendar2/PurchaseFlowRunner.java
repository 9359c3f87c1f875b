/*
 * Wraps one GamesActivity so that its launchPurchaseFlow call can be passed around as a Runnable;
 * it keeps no other state.
 */
package app.calendar2;

import com.cydarix.adventcalendar2014.GamesActivity;

final class PurchaseFlowRunner implements Runnable {

	final GamesActivity activity;

	PurchaseFlowRunner(GamesActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posted via runOnUiThread, so the purchase flow starts on the UI thread.
	 */
	public final void run() {
		this.activity.launchPurchaseFlow();
	}
}
