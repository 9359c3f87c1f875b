/*
 * Hosts the calendar game in an Android activity. onCreate builds the game view with an adaptive
 * banner along the bottom, preloads an interstitial, sets up Play Games sign-in and starts billing
 * setup; once setup succeeds, billing queries the owned items to restore the ad-removal purchase.
 * onResume downloads the present list when online and otherwise rebuilds it from the per-present
 * preference files. Both paths end in processLoadResult, which rewrites those files and records
 * how many doors are open. The game calls back through the GameServiceCallback methods for
 * leaderboards and achievements, and each of these does nothing unless the player is signed in.
 */
package com.cydarix.adventcalendar2014;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowMetrics;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydarix.adventcalendar2014.IabUtils.IabBroadcastReceiver;
import com.apponboard.sdk.AppOnboard;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AdIdFetcher;
import app.analytics.RegisterAppOpenTask;
import app.analytics.RegisterCallback;
import app.calendar2.CalendarController;
import callbacks.Analytics;
import callbacks.GameServiceCallback;
import app.download.AppData;
import app.download.AppDownloadTask;
import app.download.AppListResult;
import app.calendar.AdventCalendarGame;
import iab.IabHelper;
import iab.IabResult;
import iab.Inventory;
import iab.Purchase;
import permissions.PermissionRequest;
import permissions.Permissions;
import util.Utils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Timer;

/**
 * Serves as the game's callback target for Play Games, as the cancel listener for the loading
 * dialog and as the listener for billing broadcasts.
 */
public class GamesActivity extends AndroidApplication implements
		DialogInterface.OnCancelListener, GameServiceCallback, IabBroadcastReceiver.IabBroadcastListener {

	/**
	 * Set asynchronously by the load callback in onCreate. It stays null until an ad arrives, and
	 * it is reset to null when a load fails.
	 */
	InterstitialAd interstitialAd;
	private AdView adView;
	private AppDownloadTask loadTask;
	public ArrayList<AppData> appList;
	/**
	 * Created in onCreate before the game view and before billing setup starts. This order matters
	 * because both billing listeners call hideAds on it and the banner is handed to it.
	 */
	public CalendarController presentAdapter;
	public ProgressDialog loadingDialog = null;
	/**
	 * Read from cacheStatePref in onCreate and sent with the data URL to the download task.
	 * clearSavedApps blanks it to the empty string.
	 */
	public String lastModified = null;
	/**
	 * Once a download has started, onResume clears this flag, so later resumes skip both the
	 * download and the offline reload.
	 */
	public boolean needsRefresh = true;
	/**
	 * Restored from saved state or taken from the launching intent's extras. It stays 0 when
	 * neither is present.
	 */
	private int presentNumber = 0;
	SharedPreferences santaPrefs;

	private GameHelper gamesClient;

	@Override
	public void showLeaderboards() {
		// Request codes 1 here and 2 for achievements come back through onActivityResult. There
		// the billing helper sees them first and then passes them on to gamesClient.
		if (gamesClient.isSignedIn()) {
			startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(gamesClient.getApiClient()),
					1);
		}
	}

	@Override
	public void showAchievements() {
		if (gamesClient.isSignedIn()) {
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(gamesClient.getApiClient()),
					2);
		}
		
	}

	@Override
	public void signOut() {
		try {
			// runOnUiThread runs the task at once when already on the UI thread and queues it
			// otherwise. When the task is queued, an exception inside signOut happens later and
			// this catch does not see it.
			runOnUiThread(new Runnable() {
				public void run() {
					gamesClient.signOut();
				}
			});
		} catch (Exception ex) {
			Log.e("PlayGames", "Sign out Error : " + ex.getMessage());
		}
	}

	@Override
	public void signIn() {
		try {
			// Runs the sign-in on the UI thread in the same way as signOut. GameHelper then
			// reports the outcome to the SignInListener installed in onCreate.
			runOnUiThread(new Runnable() {
				public void run() {
					gamesClient.beginUserInitiatedSignIn();
				}
			});
		} catch (Exception ex) {
			Log.e("PlayGames", "Sign in Error : " + ex.getMessage());
		}

	}

	@Override
	public boolean isSignedIn() {
		return gamesClient.isSignedIn();
	}

	@Override
	public void submitLeaderboardScore(int presentDay, long score) {
		
		// The day is 1-based, so day 1 reads element 0 of the icon-name table. The icon name, not
		// the day, picks the leaderboard, so all three decorate variants share leaderboard_2.
		if (gamesClient.isSignedIn()) {
			String leaderboardId = "";
			Log.e("Time",score+"");
			switch (AppUtils.iconNamesFallback[presentDay - 1]) {
			case "snowball":
				leaderboardId = getString(R.string.leaderboard_3);
				break;
			case "biscuit":
				leaderboardId = getString(R.string.leaderboard_1);
				break;
			case "decorate":
			case "decorate3":
			case "decorate2":
				leaderboardId = getString(R.string.leaderboard_2);
				break;
			case "snowball2":
				leaderboardId = getString(R.string.leaderboard_10);
				break;
			case "ring":
				leaderboardId = getString(R.string.leaderboard_22);
				break;
			case "melody2":
				leaderboardId = getString(R.string.leaderboard_15);
				break;
			case "pop2":
				leaderboardId = getString(R.string.leaderboard_19);
				break;
			case "snowball3":
				leaderboardId = getString(R.string.leaderboard_18);
				break;
			case "fly":
				leaderboardId = getString(R.string.leaderboard_23);
				break;
			case "expand":
				leaderboardId = getString(R.string.leaderboard_9);
				break;
			case "bounce4":
				leaderboardId = getString(R.string.leaderboard_21);
				break;
			case "flick":
				leaderboardId = getString(R.string.leaderboard_17);
				break;
			case "melody":
				leaderboardId = getString(R.string.leaderboard_6);
				break;
			case "melody3":
				leaderboardId = getString(R.string.leaderboard_20);
				break;
			case "trace":
				leaderboardId = getString(R.string.leaderboard_13);
				break;
			case "pop":
				leaderboardId = getString(R.string.leaderboard_12);
				break;
			case "bounce":
				leaderboardId = getString(R.string.leaderboard_11);
				break;
			case "wipe2":
				leaderboardId = getString(R.string.leaderboard_24);
				break;
			case "react":
				leaderboardId = getString(R.string.leaderboard_5);
				break;
			case "snowball4":
				leaderboardId = getString(R.string.leaderboard_25);
				break;
			case "wipe":
				leaderboardId = getString(R.string.leaderboard_7);
				break;
			case "catch":
				leaderboardId = getString(R.string.leaderboard_8);
				break;
			case "bounce2":
				leaderboardId = getString(R.string.leaderboard_4);
				break;
			case "grid":
				leaderboardId = getString(R.string.leaderboard_14);
				break;
			case "bounce3":
				leaderboardId = getString(R.string.leaderboard_16);
				break;
			}

			// Submits the raw score unchanged to whichever leaderboard id the switch produced.
			Games.Leaderboards.submitScore(
			        gamesClient.getApiClient(),
					leaderboardId,
					score);
		}
	}

	@Override
	public void unlockAchievement(int dayNumber) {
		
		if (gamesClient.isSignedIn()) {

			String achievementId = "";
			// Despite its name, dayNumber is an achievement code. Codes 1 to 5 are general
			// achievements. After that, an even n from 6 to 40 unlocks game (n-4)/2 and the odd n
			// after it unlocks that game's three-star version. For example, 6 gives game1, 7 gives
			// game1_3star and 41 gives game18_3star.
			switch (dayNumber) {
			case 1:
				achievementId = getString(R.string.achievement_open_christmas);
				break;
			case 2:
				achievementId = getString(R.string.achievement_first_gift);
				break;
			case 3:
				achievementId = getString(R.string.achievement_replay);
				break;
			case 4:
				achievementId = getString(R.string.achievement_keen_christmas);
				break;
			case 5:
				achievementId = getString(R.string.achievement_addict);
				break;
				
			case 6:
				achievementId = getString(R.string.achievement_game1);
				break;
			case 7:
				achievementId = getString(R.string.achievement_game1_3star);
				break;
				
			case 8:
				achievementId = getString(R.string.achievement_game2);
				break;
			case 9:
				achievementId = getString(R.string.achievement_game2_3star);
				break;
				
			case 10:
				achievementId = getString(R.string.achievement_game3);
				break;
			case 11:
				achievementId = getString(R.string.achievement_game3_3star);
				break;

			case 12:
				achievementId = getString(R.string.achievement_game4);
				break;
			case 13:
				achievementId = getString(R.string.achievement_game4_3star);
				break;
				
			case 14:
				achievementId = getString(R.string.achievement_game5);
				break;
			case 15:
				achievementId = getString(R.string.achievement_game5_3star);
				break;
				
			case 16:
				achievementId = getString(R.string.achievement_game6);
				break;
			case 17:
				achievementId = getString(R.string.achievement_game6_3star);
				break;
				
			case 18:
				achievementId = getString(R.string.achievement_game7);
				break;
			case 19:
				achievementId = getString(R.string.achievement_game7_3star);
				break;
				
			case 20:
				achievementId = getString(R.string.achievement_game8);
				break;
			case 21:
				achievementId = getString(R.string.achievement_game8_3star);
				break;
				
			case 22:
				achievementId = getString(R.string.achievement_game9);
				break;
			case 23:
				achievementId = getString(R.string.achievement_game9_3star);
				break;

			case 24:
				achievementId = getString(R.string.achievement_game10);
				break;
			case 25:
				achievementId = getString(R.string.achievement_game10_3star);
				break;
				
			case 26:
				achievementId = getString(R.string.achievement_game11);
				break;
			case 27:
				achievementId = getString(R.string.achievement_game11_3star);
				break;
				
			case 28:
				achievementId = getString(R.string.achievement_game12);
				break;
			case 29:
				achievementId = getString(R.string.achievement_game12_3star);
				break;
				
			case 30:
				achievementId = getString(R.string.achievement_game13);
				break;
			case 31:
				achievementId = getString(R.string.achievement_game13_3star);
				break;
				
			case 32:
				achievementId = getString(R.string.achievement_game14);
				break;
			case 33:
				achievementId = getString(R.string.achievement_game14_3star);
				break;
				
			case 34:
				achievementId = getString(R.string.achievement_game15);
				break;
			case 35:
				achievementId = getString(R.string.achievement_game15_3star);
				break;
				
			case 36:
				achievementId = getString(R.string.achievement_game16);
				break;
			case 37:
				achievementId = getString(R.string.achievement_game16_3star);
				break;
				
			case 38:
				achievementId = getString(R.string.achievement_game17);
				break;
			case 39:
				achievementId = getString(R.string.achievement_game17_3star);
				break;
				
			case 40:
				achievementId = getString(R.string.achievement_game18);
				break;
			case 41:
				achievementId = getString(R.string.achievement_game18_3star);
				break;
			}

			Games.Achievements.unlock(
					gamesClient.getApiClient(),
					achievementId);

		}
	}

	/**
	 * Log tag shared by all billing messages in this class.
	 */
	static final String TAG = "IabHelper";

	// request code for the purchase flow
	private static final int RC_REQUEST = 10001;

	// The helper object
	IabHelper iabHelper;

	/**
	 * A single slot shared by the purchase flow and the restore query. Listeners dismiss whatever
	 * dialog it holds when they finish, and onPause and onStop clear it.
	 */
	ProgressDialog progressDialog;

	// Whether owned items are restored once billing is set up
	boolean restorePurchases = true;

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, final Inventory inventory) {
			// The restore query started at the end of billing setup reports here. The progress
			// dialog is dismissed before the result is checked, so it closes on success and
			// failure alike.
			Log.d(TAG, "Query inventory finished.");

			// dismiss progress dialog
			final GamesActivity activity = GamesActivity.this;
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.dismissDialogSafely(activity.progressDialog);
			}

			if (result == null) {
				Log.w(TAG, "Failed to query inventory: " + result);
				return;
			}

			if (!result.isSuccess()) {
				Log.w(TAG, "Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// A non-null purchase record for the remove-ads product means the user owns it.
			boolean adsEnabledPurchased = inventory
					.getPurchase("com.cydarix.adventcalendar2014.removeads") != null;

			// When the product is owned, ads are hidden right away and adsEnabled=false is stored
			// in the plain appPref file. That file is separate from the numbered appPref1,
			// appPref2 files that hold present data.
			if (activity.restorePurchases) {
				if (adsEnabledPurchased) {
					activity.presentAdapter.hideAds();
					

					// save bool adsEnabled.
					SharedPreferences pref;
					pref = activity.getSharedPreferences("appPref", MODE_PRIVATE);
					SharedPreferences.Editor prefEditor = pref.edit();
					prefEditor.putBoolean("adsEnabled", false);
					prefEditor.apply();
				} else
					Log.d(TAG, "IAP restore failed");
			}
		}
	};

	IabBroadcastReceiver broadcastReceiver;

	

     /**
      * Unwraps the dialog's context to reach the hosting activity and skips the dismiss while that
      * activity is finishing or destroyed. isDestroyed exists only from API 17, which is why the
      * version check comes first. Any exception from dismiss itself is swallowed.
      */
     protected void dismissDialogSafely(ProgressDialog dialog) {
		if (dialog == null || !dialog.isShowing())
			return;

		// A dialog's context is normally a theme wrapper around the activity, so getBaseContext
		// yields the activity itself.
		Context ctx = ((ContextWrapper) dialog.getContext()).getBaseContext();
		if ((ctx instanceof Activity) && (((Activity) ctx).isFinishing()
				|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) ctx).isDestroyed()))
			return;

		try {
			dialog.dismiss();
		} catch (Exception e) {
			// ignore
		}

	}

	/**
	 * onCreate requests both storage permissions together, but only when the write permission is
	 * not yet granted.
	 */
	private static String[] PERMISSIONS = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, };

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// Runs when the flow started by launchPurchaseFlow returns through onActivityResult.
			// Every failure result, a user cancel included, ends in an error dialog.
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);
			// dismiss progress dialog

			if (GamesActivity.this.progressDialog != null
					&& GamesActivity.this.progressDialog.isShowing()) {
				GamesActivity.this.dismissDialogSafely(
						GamesActivity.this.progressDialog);
			}

			if (!result.isSuccess()) {
				showMessageDialog("Error purchasing: " + result);
				return;
			}

			Currency currency = Currency.getInstance(Locale.US);

			String sku = purchase.getSku();
			// Only the remove-ads product has an effect. Any other SKU is ignored, and so nothing
			// is saved for it.
			switch (sku) {

			case "com.cydarix.adventcalendar2014.removeads":
				// bought the premium upgrade!
				GamesActivity.this.presentAdapter.hideAds();
				// save bool adsEnabled.
				SharedPreferences pref;
				// Stores the same flag that the restore path writes, so both routes leave
				// identical state.
				pref = getSharedPreferences("appPref", MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = pref.edit();
				prefEditor.putBoolean("adsEnabled", false);
				prefEditor.apply();
				break;
			}

		}
	};

	/**
	 * Empties the present cache before processLoadResult rewrites it. The stored lastModified
	 * becomes null and the in-memory field becomes the empty string. For each opened door i, the
	 * file appPref(i+1) is wiped only when its appPresentNo equals i+1. For example, door 3 clears
	 * appPref3 only if that file holds present 3.
	 */
	private void clearSavedApps() {

		SharedPreferences pref;

		lastModified = "";

		pref = getSharedPreferences("cacheStatePref", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = pref.edit();
		prefEditor.putString("lastModified", null);

		// commit writes synchronously, so the cleared state is on disk before the new values are
		// written.
		prefEditor.commit();

		for (int i = 0; i < AppUtils.getDoorsOpened(this); i++) {
			pref = getSharedPreferences("appPref" + (i + 1), MODE_PRIVATE);

			if (pref.getInt("appPresentNo", 0) == i + 1) {

				prefEditor = pref.edit();

				prefEditor.clear();

				prefEditor.commit();
			}

		}

	}

	/**
	 * Rebuilds the present list from the numbered preference files, for use when there is no
	 * connection. Existing list entries are reused by index and the list grows as needed. A slot
	 * whose file does not hold the matching present number is set to null, so every position still
	 * lines up with its door.
	 */
	public void loadAppsFromPrefs() {

		int i;

		if (appList == null)
			appList = new ArrayList<>();

		for (i = 0; i < AppUtils.getDoorsOpened(this); i++) {

			AppData appData;

			if (appList.size() > i) {
				appData = appList.get(i);
			} else {
				appData = new AppData();
				appList.add(i, appData);
			}

			SharedPreferences pref = getSharedPreferences("appPref" + (i + 1),
					MODE_PRIVATE);

			// The stored present number acts as a validity marker: file appPref2 counts only if
			// its appPresentNo is 2.
			if (pref.getInt("appPresentNo", 0) == i + 1)
			{

				appData.appId = pref.getString("appId", "");
				appData.title = pref.getString("appTitle", "");
				appData.developer = pref.getString("appDev", "");
				appData.description = pref.getString("appDesc", "");
				appData.whyWeLikeIt = pref.getString("appWhyWeLikeIt", "");
				try {
					// Prices and ratings are saved as strings through Double.toString. A value
					// that cannot be parsed back falls back to 0.0 rather than aborting the load.
					appData.currentPrice = Double.parseDouble(pref.getString(
							"appCurPrice", "0.0"));
				} catch (NumberFormatException e) {
					appData.currentPrice = 0.0;
				}

				try {
					appData.originalPrice = Double.parseDouble(pref.getString(
							"appOrigPrice", "0.0"));
				} catch (NumberFormatException e) {
					appData.originalPrice = 0.0;
				}

				appData.iconUrl = pref.getString("appIconURL", "");
				try {
					appData.userRating = Double.parseDouble(pref.getString(
							"appUserRating", "0.0"));
				} catch (NumberFormatException e) {
					appData.userRating = 0.0;
				}
				appData.ratingCount = pref.getInt("appRatingCount", 0);
				appData.link = pref.getString("appLink", "");
				appData.presentNumber = pref.getInt("appPresentNo", 0);

				int count = 0;

				// Counts consecutive non-empty keys appScreenshot0, appScreenshot1 and so on, and
				// the loop ends only through the break. For example, if keys 0 to 2 are set and
				// key 3 is missing, count is 3, and a gap at key 1 would hide every key after it.
				while (count != -1) {
					if (pref.getString("appScreenshot" + count, "").length() > 0) {
						count++;
					} else {
						break;
					}

				}
				appData.screenshots = new String[count];
				for (int j = 0; j < appData.screenshots.length; j++) {

					appData.screenshots[j] = pref
							.getString("appScreenshot" + j, "");

				}

				count = 0;

				// Uses the same consecutive-key scan for the landscape screenshot keys.
				while (count != -1) {

					if (pref.getString("appScreenshotLand" + count, "").length() > 0) {
						count++;
					} else {
						break;
					}

				}

				appData.landscapeScreenshots = new String[count];
				for (int j = 0; j < appData.landscapeScreenshots.length; j++) {

					appData.landscapeScreenshots[j] = pref.getString(
							"appScreenshotLand" + j, "");
					

				}
			}
			else
			{
				// Keeps the slot rather than removing it, so later indexes keep matching their
				// door numbers.
				appList.set(i,null);
			}
			

		}

		// Nothing saved for the first present yet
		if(appList.get(0) == null)
		{
			// With no valid first present the whole list is dropped, and the connection-required
			// error is shown instead of partial data.
			appList = null;
			
		}
		if (appList == null) {
			Log.e("AdventCalendar2014", "CONNECTION REQUIRED");
			showError((String) getResources().getText(
					R.string.CONNECTION_REQUIRED_MESSAGE));

		} else {
			// Sends the cached data through the same path a download takes, so the screen update
			// and the cache rewrite happen the same way.
			AppListResult result = new AppListResult();
			result.apps = appList;
			result.lastModified = lastModified;
			processLoadResult(result);
		}

	}

	/**
	 * Cancels any running download, shows the message only when it is non-empty, and closes the
	 * loading dialog. This is the same cleanup onCancel does, plus the toast.
	 */
	public void showError(String message) {
		
		Log.i("AdventCalendar2014", "displayError running");
		
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (message.length() > 0) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}

		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}

	}

	/**
	 * Buys the remove-ads product as a subscription under RC_REQUEST. The progress dialog opens
	 * only after the launch succeeds, and purchaseListener closes it. If another billing operation
	 * is still in progress, only the error dialog is shown.
	 */
	public void launchPurchaseFlow() {
		try {
			String payload = "";
			iabHelper.launchPurchaseFlow(this, "com.cydarix.adventcalendar2014.removeads",
					"subs", RC_REQUEST, purchaseListener, payload);
			showProgressDialog(R.string.purchase_forever_item);
		} catch (IabHelper.IabAsyncInProgressException e) {
			Log.d(TAG, "Purchase failed: " + e);
			showMessageDialog("Error launching purchase flow. Another operation is already in progress.");
		}

	}

	/*
	 * Shows the message in an AlertDialog.
	 */
	public void showMessageDialog(String errorMsg) {

		// The dialog cannot be cancelled, so only the OK button closes it.
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		dlgAlert.setIcon(R.drawable.ic_launcher);
		dlgAlert.setTitle(R.string.purchase_result);
		dlgAlert.setMessage(errorMsg);
		dlgAlert.setPositiveButton(android.R.string.ok, new OkClickListener());
		dlgAlert.setCancelable(false);
		dlgAlert.create().show();

	}

	/**
	 * Shows a progress dialog with the given message.
	 */
	public void showProgressDialog(int stringId) {

		// Replaces the shared progressDialog reference. It is not cancellable, so only a billing
		// listener or a lifecycle method closes it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(R.string.SHORT_APP_NAME);
		progressDialog.setMessage(getResources().getString(stringId));
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	/**
	 * A null result falls back to the cached files. Otherwise the result's list is adopted. On
	 * success the list is written to disk and numDoorsOpened is set from the last app's present
	 * number, so five apps ending with present 5 store 5. A failure with an empty or null message
	 * stays silent.
	 */
	public void processLoadResult(AppListResult result) {

		if (result != null) {
			appList = result.apps;
			lastModified = result.lastModified;

			if (appList != null) {
				if (!result.failed) {

					if (this.loadingDialog != null) {
						this.loadingDialog.dismiss();
						this.loadingDialog = null;
					}

					try

					{
						// Clearing first removes keys that a plain overwrite would leave behind,
						// such as appScreenshot5 from older data when the new app has only three
						// screenshots.
						clearSavedApps();

						// List index i is written to file appPref(i+1), which assumes the list is
						// ordered by door.
						for (int i = 0; i < appList.size(); i++) {
							SharedPreferences pref;

							pref = getSharedPreferences("appPref" + (i + 1),
									MODE_PRIVATE);
							SharedPreferences.Editor prefEditor = pref.edit();

							prefEditor.putString("appId", appList.get(i).appId);
							prefEditor.putString("appTitle",
									appList.get(i).title);
							prefEditor.putString("appDev",
									appList.get(i).developer);
							prefEditor.putString("appDesc",
									appList.get(i).description);
							prefEditor.putString("appWhyWeLikeIt",
									appList.get(i).whyWeLikeIt);
							prefEditor.putString("appCurPrice",
									Double.toString(appList.get(i).currentPrice));
							prefEditor.putString("appOrigPrice",
									Double.toString(appList.get(i).originalPrice));
							prefEditor.putString("appIconURL",
									appList.get(i).iconUrl);

							prefEditor.putString("appUserRating",
									Double.toString(appList.get(i).userRating));
							prefEditor.putInt("appRatingCount",
									appList.get(i).ratingCount);
							prefEditor.putString("appLink", appList.get(i).link);
							prefEditor.putInt("appPresentNo",
									appList.get(i).presentNumber);

							// Screenshot keys start at 0 with no gaps, which matches the
							// consecutive scan in loadAppsFromPrefs.
							for (int j = 0; j < appList.get(i).screenshots.length; j++) {
								prefEditor.putString("appScreenshot" + j,
										appList.get(i).screenshots[j]);
							}

							for (int j = 0; j < appList.get(i).landscapeScreenshots.length; j++) {
								prefEditor.putString("appScreenshotLand" + j,
										appList.get(i).landscapeScreenshots[j]);
							}

							boolean ok = prefEditor.commit();
							Log.i("AdventCalendar2014", Boolean.toString(ok));

							Log.i("AdventCalendar2014", pref.toString());
						}

						SharedPreferences pref = getSharedPreferences("cacheStatePref",
								MODE_PRIVATE);
						SharedPreferences.Editor prefEditor = pref.edit();
						prefEditor.putString("lastModified", lastModified);

						prefEditor.commit();
					} catch (Exception e) {
						Log.e("Save Exception", e.toString());
					}

					SharedPreferences pref = getSharedPreferences(
							"downloadedState", MODE_PRIVATE);
					SharedPreferences.Editor prefEditor = pref.edit();
					// An empty list leaves numDoorsOpened unchanged, although commit still runs.
					if (!appList.isEmpty()) {
						prefEditor
								.putInt("numDoorsOpened",
										appList.get(appList.size() - 1).presentNumber);
					}
					prefEditor.commit();

				} else if (result.failed) {
					String message = result.errorMessage;
					if (message != null && !message.isEmpty()) {
						showError(message);
					}
				}
			}

		} else {

			loadAppsFromPrefs();

		}

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ intent);

		// The billing helper gets the first chance to handle the result. Only results it does not
		// claim reach super and gamesClient, such as the leaderboard and achievement screens.
		if (iabHelper.handleActivityResult(requestCode, resultCode, intent)) {
			Log.d(TAG, "onActivityResult handled by IABUtil.");

		} else {
			super.onActivityResult(requestCode, resultCode, intent);
			gamesClient.onActivityResult(requestCode, resultCode);
		}

	}

	/**
	 * Cancelling the loading dialog also cancels the download it was waiting on.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {

		Log.i("AdventCalendar2014", "onCancel called");

		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("Testd","oncreate");
		// Used for Analytics
		new AdIdFetcher().fetchAdId(getApplicationContext());
		AppOnboard.init(this, "YOUR_APPONBOARD_APP_ID", "YOUR_APPONBOARD_APP_KEY");
		//interstitial
		AdRequest adRequest = new AdRequest.Builder().build();

		// The load finishes asynchronously, so interstitialAd stays null until onAdLoaded runs.
		InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_key), adRequest,
				new InterstitialAdLoadCallback() {
		            @Override
		            public void onAdLoaded(InterstitialAd ad) {
		                interstitialAd = ad;
		                Log.i(TAG, "onAdLoaded");
		            }

		            @Override
		            public void onAdFailedToLoad(LoadAdError loadAdError) {
		                Log.d(TAG, loadAdError.toString());
		                interstitialAd = null;
		            }
		        });
		
		
		// Runtime permission checks apply only above API 22. Older releases grant manifest
		// permissions at install time.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			int permissionCheck = ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
			}
		}

		// Registers the app open only when a connection is available.
		if (Utils.isOnline(this)) {
			new RegisterAppOpenTask(this, new RegisterCallback()).execute();
		}

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
				.getInstance(this);

		gamesClient = new GameHelper(this, 1);
		gamesClient.createApiClientBuilder();

		// add the SignInListener to gamesClient
		SignInListener signInListener = new SignInListener();
		gamesClient.setup(signInListener);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Saved state takes precedence over the launch extras. If reading it fails, for example
		// when a missing key unboxes null, the activity finishes.
		if (savedInstanceState != null) {

			try {
				presentNumber = (Integer) savedInstanceState
						.getSerializable("presentNumber");
			} catch (Exception ex) {
				ex.printStackTrace();
				Utils.Logger.log("AdventCalendar2014",
						"Error. savedInstanceState not returning present number");
				this.finish();
			}

		} else if (extras != null) {

			presentNumber = extras
					.getInt("presentNumber");

		}

		presentAdapter = new CalendarController(this, presentNumber, this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		// Configures the game view: no wakelock, audio on, and immersive full-screen mode.
		cfg.useWakelock = false;
		cfg.disableAudio = false;
		cfg.useImmersiveMode = true;

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Records on first launch that the tutorial flag is set. Later launches skip the write.
		if (!sharedPreferences.getBoolean("hasSeenTutorial", false)) {
			SharedPreferences.Editor edit = sharedPreferences.edit();

			edit.putBoolean("hasSeenTutorial", true);
			edit.apply();

		}

		AppUtils.logFacebookEvent(this, "App Launch");
			FlurryAgent.logEvent("App Launch");
			AppUtils.logActivityStart(this);

		SharedPreferences pref;
		pref = getSharedPreferences("cacheStatePref", MODE_PRIVATE);
		lastModified = pref.getString("lastModified", "");

		santaPrefs = getSharedPreferences("Santaspref", MODE_PRIVATE);

		String santa = getResources().getString(R.string.GROTTO_STORE_SHORT_TITLE);
		
		// Loads the saved costume, pet and snowfall choices into shared AppState, with defaults
		// for a first run.
		AppState.santaCostume = santaPrefs.getString("santa","red");
		AppState.santaPet = santaPrefs.getString("santapet","robin");
		AppState.snowfall = santaPrefs.getString("snowfall","snow");

		RelativeLayout layout = new RelativeLayout(this);

		// The game view is added to the layout first, so the banner added later draws on top of
		// it.
		layout.addView(initializeForView(
				new AdventCalendarGame(presentAdapter, this, presentNumber,
						this, new GamesInterstitialOwner(GamesActivity.this)
						{
							// Shows an interstitial for a present only when that present's stored
							// appId is the special interstitial marker id.
							@Override
							public void showInterstitialCheck(int presentNumber)
							{
								Log.e("Gamestest","showInterstialCheck");
								SharedPreferences prefs = null;
								prefs = getSharedPreferences("appPref" + presentNumber, MODE_PRIVATE);
								Log.d("Gamestest",prefs.getString("appId",""));
								
								if(prefs.getString("appId","").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial"))
								{
									GamesInterstitialRunnable interstitialRunnable = new GamesInterstitialRunnable(this);
									
									runOnUiThread(interstitialRunnable);
								}
							}
							@Override
							public void showInterstitial()
							{
								Log.e("Gamestest","showInterstial");

								// The due flag is set back to no before the runnable is posted, so
								// each due flag shows at most one interstitial.
								if(AppState.interstitialDue.equalsIgnoreCase("yes"))
								{
									Log.e("Gamestest","showInterstial");
									AppState.interstitialDue = "no";
									GamesInterstitialRunnable interstitialRunnable = new GamesInterstitialRunnable(this);
									
									runOnUiThread(interstitialRunnable);
								}
							}
							@Override
							public void openSantaGrottoCostume()
							{
								Context context = GamesActivity.this;
								Context appContext = context.getApplicationContext();
								
								
								
								Intent costumeIntent = new Intent(appContext,SantaGrottoCostumeActivity.class);
								startActivity(costumeIntent);
								
							}

						}), cfg));
		
		
		setContentView(layout);
		

		// Sizes an adaptive banner to the full window width in dp. For example, 1080 px at density
		// 3.0 gives 360 dp.
		adView = new AdView(this);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Use the width in pixels of the device screen.
		int adWidthPixels;

		// For API level 30 (Android R) and above get the full screen bounds, including areas hidden beneath system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// From API 30 the window bounds also include areas under the system bars.
			final WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
			adWidthPixels = metrics.getBounds().width();
		} else {
			// Older versions use the display width.
			adWidthPixels = displayMetrics.widthPixels;
		}

		int adWidth = (int) (adWidthPixels / displayMetrics.density);

		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
		adView.setAdSize(adSize);
		adView.setAdUnitId(getResources().getString(R.string.admob_banner_key));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(adView, params);
		// Hands the banner to the controller, which is what hideAds later acts on.
		presentAdapter.adView = adView;

		// Create the billing helper
		iabHelper = new IabHelper(this);

		// Turns on the billing helper's own debug logging.
		iabHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// The setup listener dismisses any progress dialog first, whatever the outcome.
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				// dismiss progress dialog
				final GamesActivity activity = GamesActivity.this;
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.dismissDialogSafely(activity.progressDialog);
				}

				if (!result.isSuccess()) {
					// Response 1 is the billing code for a user cancel, so it is only logged
					// instead of shown in a dialog.
					if (result.getResponse() == 1) {
						Log.d(TAG, "User cancelled IAB purchase.");
					} else {
						activity.showMessageDialog("Problem setting up in-app billing: "
								+ result);
					}
					return;
				}

				// Important: Dynamically register for broadcast messages
				// about updated
				// purchases.
				activity.broadcastReceiver = new IabBroadcastReceiver(activity);
				// Listens for purchase updates. The overload that takes flags needs API 26, so
				// older releases register without the not-exported flag.
				IntentFilter broadcastFilter = new IntentFilter(
						"com.android.vending.billing.PURCHASES_UPDATED");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					activity.registerReceiver(activity.broadcastReceiver,
							broadcastFilter,Context.RECEIVER_NOT_EXPORTED);
				} else {
					activity.registerReceiver(activity.broadcastReceiver,
							broadcastFilter);
				}

				// The progress dialog opened here is closed by queryInventoryListener when the
				// query returns.
				if (activity.restorePurchases) {
					// IAB is fully set up. Now, let's get an inventory of
					// stuff we
					// own.
					activity.showProgressDialog(R.string.restoring_in_app_purchase_items);
					try {
						activity.iabHelper.queryInventoryAsync(activity.queryInventoryListener);
					} catch (IabHelper.IabAsyncInProgressException e) {
						activity.showMessageDialog("Error querying inventory. Another async operation in progress.");
					}
				}

				Log.d(TAG, "Setup successful. Querying inventory.");
			}
		});

	}

	/**
	 * Purchase-update broadcasts arrive here and start no work.
	 */
	@Override
	public void onBroadcastReceived() {
	}

	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only after billing setup succeeds, hence the null check.
		if (broadcastReceiver != null)
			unregisterReceiver(broadcastReceiver);
		// dispose of in app billing helper
		Log.d(TAG, "Destroying helper.");

		if (iabHelper != null) {
			try {
				iabHelper.dispose();
				iabHelper = null;
			} catch (Exception ex) {
				Log.d(TAG, "Destroying helper." + ex);
			}
		}
	}

	/**
	 * Dismisses the dialog so its window does not outlive the paused activity, then schedules the
	 * CloseApp alarm. onResume cancels that alarm.
	 */
	public void onPause() {

		super.onPause();

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		progressDialog = null;
		CloseApp.scheduleAlarm(this);
	}

	/**
	 * Passes the system's result to a request for the write permission, which chooses between the
	 * granted and denied callbacks.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {		
			PermissionRequest request = Permissions.newRequest();
			request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			request.setCallbacks(new PermissionGrantedCallback(), new PermissionDeniedCallback());
			request.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Cancels the alarm from onPause first, then loads the presents at most once. When online it
	 * replaces any running download and starts a repeating 600000 ms task, whose first run also
	 * comes ten minutes later. When offline it reads the cache.
	 */
	public void onResume() {
		CloseApp.cancelAlarm(this);
		super.onResume();
		if (needsRefresh) {

			if (Utils.isOnline(this)) {
				Log.i("AdventCalendar2014", "We are online");

				if (loadTask != null) {
					loadTask.cancel(true);
				}
				loadTask = new AppDownloadTask();
				loadTask.setActivity(this);

				Log.e("Global","Data Url: "+AppUtils.buildDataUrl(getApplicationContext())+" mLastModified:"+lastModified);

				loadTask.execute(AppUtils.buildDataUrl(getApplicationContext()),
						lastModified);
				if (loadingDialog != null) {
					loadingDialog.cancel();
					loadingDialog = null;
				}
				needsRefresh = false;
				Handler handler = new Handler();
				Timer timer = new Timer();

				timer.schedule(new ReadyTimerTask(this,
						handler), 600000, 600000);

			} else
			{
				Log.i("AdventCalendar2014", "We are not online");
				
				// Allow presents to be loaded without an internet connection.
				loadAppsFromPrefs();

			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Ties GameHelper to the activity's start and stop, so its connection follows the visible
		// lifetime.
		gamesClient.onStart(this);
	}

	@Override
	protected void onStop() {
		// Clears the progress dialog again here, because onStop can run without a new dialog
		// reaching onPause.
		super.onStop();
		// dismiss any dialogs we may have brought up, to avoid
		// windows being leaked
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		gamesClient.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// read back by onCreate when the activity is recreated
		outState.putSerializable("presentNumber", presentNumber);
	}
}
