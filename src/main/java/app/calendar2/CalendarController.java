/*
 * Connects the calendar game to Android services: preferences, music, alarms, ads, dialogs,
 * sharing intents and activity launches. Most state lives in named SharedPreferences files. Each
 * setter writes with commit, so a matching getter reads the new value at once, and each pair must
 * use the same file and key, as the launch counters and door-revealed flags do. Work that touches
 * views is posted either through runOnUiThread on the Activity context or through the handler
 * created at construction. Scores and star levels go through BestResultStore and
 * LeaderboardLoader, both built in the constructor, and pageIndex is passed along when a raw score
 * is rated.
 */
package app.calendar2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cydarix.adventcalendar2014.AppUtils;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.LocalNotification;
import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.activities.AdventRevealActivity;
import com.cydarix.adventcalendar2014.activities.ViewApp;
import com.cydarix.adventcalendar2014.discover.DiscoverApps;
import com.badlogic.gdx.Gdx;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.analytics.RegisterAppOpenTask;
import app.analytics.RegisterCallback;
import app.analytics.StatsCollector;
import app.download.LeaderboardLoader;
import dialogs.NewsPage;
import dialogs.RateDialog;
import door.reveal.DoorRevealState;
import scores.BestResultStore;
import callbacks.CalendarCallbacks;
import callbacks.GameServiceCallback;
import util.Utils;
import util.MusicPlayer;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * Android side of CalendarCallbacks, backed mostly by SharedPreferences. Several methods cast the
 * context, so it must be an Activity, and a GamesActivity for launchPurchaseFlow.
 */
public final class CalendarController implements CalendarCallbacks {

	/**
	 * The owner assigns this after construction. showAds and hideAds use it on the UI thread, so
	 * it must be set before either is called.
	 */
	public AdView adView;
	/**
	 * getScoreLevel passes this to getStarsForScore; the constructor sets it and setPageIndex
	 * changes it.
	 */
	private int pageIndex;
	/**
	 * Holds the one active player so playGameMusic, playSelectedTrack and stopMusic can stop it;
	 * it stays null until music first plays.
	 */
	private MusicPlayer musicPlayer;
	/**
	 * LoginYesListener calls signIn on this when the user accepts the login prompt.
	 */
	public GameServiceCallback callback;

	private BestResultStore bestResultStore;

	private static final DateTime christmasConcertOneDate = new DateTime(2024,
			12, 6, 0, 0, 0, 0);
	private static final DateTime christmasConcertTwoDate = new DateTime(2024,
			12, 26, 0, 0, 0, 0);

	/**
	 * Every method reads and writes through this context, and GoogleLoginPrompt builds its dialog
	 * from it.
	 */
	Context context;
	private LeaderboardLoader scoreTracker;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the controller, so
	 * that thread needs one. showToast, showShareDialog and showRateDialog run their work on it.
	 */
	Handler handler = new Handler();

	public CalendarController(Context context, int pageIndex,
							  GameServiceCallback callback) {
		this.context = context;
		this.pageIndex = pageIndex;
		this.callback = callback;
		scoreTracker = new LeaderboardLoader(context);
		// The thresholds are loaded here, before getScoreLevel or getDoorLevel asks for stars.
		scoreTracker.loadThresholds();
		bestResultStore = new BestResultStore(context, 0);
	}

	/**
	 * This writes music_muted, the key isSoundEnabled reads; setMusicMuted uses the separate key
	 * muted.
	 */
	public final void setSoundMuted(boolean muted) {
		SharedPreferences soundSettings = this.context
				.getSharedPreferences("appPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor soundEditor = soundSettings.edit();
		soundEditor.putBoolean("music_muted", muted);
		soundEditor.commit();
	}

	public final void playGameMusic() {
		// The previous player is stopped first so a new track never plays over it.
		if (this.musicPlayer != null) {
			this.musicPlayer.stop();
		}
		this.musicPlayer = new MusicPlayer(this.context, false);
		this.musicPlayer.play(R.raw.music_game);
	}

	public final void playSelectedTrack() {
		if (this.musicPlayer != null) {
			this.musicPlayer.stop();
		}
		this.musicPlayer = new MusicPlayer(this.context, false);
		SharedPreferences prefs = this.context.getSharedPreferences(
				"trackListPref", 0);
		// Selection 0, also the default when nothing is stored, plays jingle bells; 1 plays the
		// main theme and 2 to 5 the other carols. Any other value leaves the new player silent.
		int trackIndex = prefs.getInt("selected", 0);
		if (trackIndex == 1) {
			this.musicPlayer.play(R.raw.main_music);
		} else if (trackIndex == 0) {
			this.musicPlayer.play(R.raw.jingle_bells);
		} else if (trackIndex == 2) {
			this.musicPlayer.play(R.raw.angels_we_have_heard_on_high);
		} else if (trackIndex == 3) {
			this.musicPlayer.play(R.raw.rudolph_the_reindeer);
		} else if (trackIndex == 4) {
			this.musicPlayer.play(R.raw.it_came_upon_a_midnight_clear);
		} else if (trackIndex == 5) {
			this.musicPlayer.play(R.raw.we_wish_you_a_merry_christmas);
		}
	}

	public final void submitToServer() {
		// Registration is attempted only while Utils reports the device online; an offline call
		// does nothing.
		if (Utils.isOnline((Activity) this.context)) {
			new RegisterAppOpenTask(this.context, new RegisterCallback())
					.execute();
		}
	}

	public final void logFacebookShare() {
		StatsCollector.recordDone(this.context, "MVShare-Facebook");
	}

	public final void launchPurchaseFlow() {
		GamesActivity activity = (GamesActivity) this.context;
		// The runner is posted to the activity's UI thread, so this can be called from any thread.
		activity.runOnUiThread(new PurchaseFlowRunner(activity));
	}

	// Repeats daily at 20:00; starts tomorrow if that time has already passed today.
	public final void scheduleDailyNotification() {
		Context context = this.context;
		Log.e("LocalNotification", "Set");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 20);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// The request code and intent are the same on every call, so rescheduling replaces the
		// existing alarm instead of adding a second one. API 23 and later also mark it immutable.
		PendingIntent broadcast = PendingIntent.getBroadcast(context, 0,
				new Intent(context, LocalNotification.class),
				Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		long timeInMillis = calendar.getTimeInMillis();
		// Example: called at 21:30, today's 20:00 has passed, so the first alarm fires at 20:00
		// tomorrow.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				timeInMillis < System.currentTimeMillis() ? timeInMillis + AlarmManager.INTERVAL_DAY
						: timeInMillis, AlarmManager.INTERVAL_DAY, broadcast);
	}

	public final void shareByEmail() {
		// Builds a send intent whose subject and body come from string resources, with the share
		// link appended to the body, and lets the user pick an app through a chooser.
		Intent emailIntent = new Intent("android.intent.action.SEND");
		emailIntent.setType("plain/text");
		emailIntent
				.putExtra(
						"android.intent.extra.SUBJECT",
						(String) this.context.getResources()
								.getText(R.string.EMAIL_SUBJECT));
		emailIntent
				.putExtra(
						"android.intent.extra.TEXT",
						(String) this.context
								.getResources()
								.getText(R.string.FACEBOOK_FEED_MESSAGE_DEFAULT)
								+ " https://app.example/advent");
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		this.context.startActivity(Intent.createChooser(emailIntent,
				this.context.getResources().getText(R.string.SHARE_EMAIL)));
	}

	public final void saveBestResult(float score, int doorNumber) {
		// Storage is delegated to BestResultStore, and getBestResult reads back through the same
		// store.
		this.bestResultStore.saveResult(score, doorNumber);
	}

	public final void setGoogleGamesEnabled(boolean enabled) {
		SharedPreferences settings = this.context.getSharedPreferences(
				"googlegames", 0);
		SharedPreferences.Editor e = settings.edit();
		e.putBoolean("googlegames", enabled);
		e.commit();
	}

	public final void setPageIndex(int index) {
		this.pageIndex = index;
	}

	public final void trackEvent(String category, String action) {
		// Only the action is logged; the category is ignored.
		AppUtils.logFacebookEvent(this.context, action);
	}

	public final long incrementThreeStarLaunches() {
		SharedPreferences prefs = this.context.getSharedPreferences(
				"ThreeStar", 0);
		SharedPreferences.Editor editor = prefs.edit();
		// Example: a stored 4 becomes 5 and 5 is returned, so the first call ever returns 1.
		long launchCount = prefs.getLong("launch_count", 0);
		editor.putLong("launch_count", launchCount + 1);
		editor.commit();
		return 1 + launchCount;
	}

	public final boolean isRaterDismissed() {
		// Reads the dontshowagain flag, which stays false until setRaterFlag("dontshowagain")
		// runs.
		return this.context.getSharedPreferences("apprater", 0).getBoolean(
				"dontshowagain", false);
	}

	public final boolean isRaterFlagSet(String key) {
		return this.context.getSharedPreferences("apprater", 0).getBoolean(key,
				false);
	}

	public final long incrementAppLaunchCount() {
		// This counts the same way as incrementThreeStarLaunches but in its own AppLaunched file,
		// so the two counts advance independently.
		SharedPreferences prefs = this.context.getSharedPreferences(
				"AppLaunched", 0);
		SharedPreferences.Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0);
		editor.putLong("launch_count", launchCount + 1);
		editor.commit();
		return 1 + launchCount;
	}

	public final long getAppLaunchCount() {
		// Returns the stored count plus one, the value the next incrementAppLaunchCount call will
		// return; with nothing stored it gives 1.
		return this.context.getSharedPreferences("AppLaunched", 0).getLong(
				"launch_count", 0)
				+ 1;
	}

	public final void setRaterFlag(String key) {
		SharedPreferences.Editor editor = this.context.getSharedPreferences(
				"apprater", 0).edit();
		// Flags are only ever set to true here, and no method in this class clears them.
		editor.putBoolean(key, true);
		editor.commit();
	}

	public final void showAds() {
		Activity calendarActivity = (Activity) this.context;
		SharedPreferences prefs = calendarActivity.getSharedPreferences(
				"appPref", 0);
		// adsEnabled defaults to true, so ads show unless they are turned off or the ad level is
		// zero or below.
		boolean enableAds = prefs.getBoolean("adsEnabled", true);
		if (enableAds && AppUtils.getAdLevel(calendarActivity) > 0) {
			calendarActivity.runOnUiThread(new Runnable() {
				public final void run() {
					CalendarController.this.adView.setVisibility(View.VISIBLE);
					// A fresh request is built and loaded on every call.
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
					CalendarController.this.adView.loadAd(adRequestBuilder
							.build());
				}
			});
		}
	}

	public final void openFacebookPage() {
		Intent i = new Intent("android.intent.action.VIEW");
		i.setData(Uri
				.parse("https://social.example/pages/calendar-app"));
		this.context.startActivity(i);
	}

	public final void showGoogleLoginPrompt() {
		Activity activity = (Activity) this.context;
		// The prompt builds a dialog, so it is posted to the UI thread.
		activity.runOnUiThread(new GoogleLoginPrompt(this));
	}

	public final void openRevealScreen() {
		Intent i = new Intent(this.context, AdventRevealActivity.class);
		this.context.startActivity(i);
	}

	public final void showToast(final String text) {
		this.handler.post(new Runnable() {
			public final void run() {
				LayoutInflater inflater = (LayoutInflater) CalendarController.this.context
						.getSystemService("layout_inflater");

				View v = inflater.inflate(
						R.layout.toast_layout,
						(ViewGroup) inflater.inflate(
								R.layout.toast_layout, null).findViewById(
										R.id.toast_layout_root));

				TextView tv = v.findViewById(R.id.text);
				tv.setText(text);

				Toast toast = new Toast(
						CalendarController.this.context.getApplicationContext());
				// The toast is centred vertically with a horizontal offset of 1 and shown for the
				// short duration.
				toast.setGravity(Gravity.CENTER_VERTICAL, 1, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(v);
				toast.show();
			}
		});
	}

	public final boolean isSoundEnabled() {
		SharedPreferences soundSettings = this.context.getSharedPreferences(
				"appPref", 0);
		// Sound is on unless music_muted is true, so it counts as on when nothing is stored.
		return !soundSettings.getBoolean("music_muted", false);
	}

	public final void stopMusic() {
		// When no music has played yet, this does nothing.
		if (this.musicPlayer != null) {
			this.musicPlayer.stop();
		}
	}

	public final int getRemainingDoors() {
		// Starts from all 25 doors and subtracts each revealed one. Example: doors 1, 2 and 7
		// revealed gives 22.
		int doorCount = 25;
		for (int i = 1; i <= 25; i++) {
			if (DoorRevealState.isDoorRevealed(i, this.context)) {
				doorCount--;
			}
		}
		return doorCount;
	}

	public final int getConcertCount() {
		// Counts the three attended flags, giving 0 to 3. Example: concert1 and concert3 set gives
		// 2.
		int concertCount = 0;
		if (this.context.getSharedPreferences("christmasConcert", 0)
				.getBoolean("concert1", false)) {
			concertCount++;
		}
		if (this.context.getSharedPreferences("christmasConcert", 0)
				.getBoolean("concert2", false)) {
			concertCount++;
		}
		if (this.context.getSharedPreferences("christmasConcert", 0)
				.getBoolean("concert3", false)) {
			concertCount++;
		}
		return concertCount;
	}

	public final void markConcertOneAttended() {
		SharedPreferences prefs = this.context.getSharedPreferences(
				"christmasConcert", 0);
		SharedPreferences.Editor editor = prefs.edit();
		// Sets the concert1 flag that getConcertCount counts; no method here resets it.
		editor.putBoolean("concert1", true);
		editor.commit();
	}

	public final void markConcertTwoAttended() {
		SharedPreferences prefs = this.context.getSharedPreferences(
				"christmasConcert", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("concert2", true);
		editor.commit();
	}

	public final void markConcertThreeAttended() {
		SharedPreferences prefs = this.context.getSharedPreferences(
				"christmasConcert", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("concert3", true);
		editor.commit();
	}

	public final void openDiscoverApps() {
		Intent i = new Intent(this.context, DiscoverApps.class);
		this.context.startActivity(i);
	}

	public final void markDoorRevealed(int day) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.context);
		SharedPreferences.Editor editor = prefs.edit();
		// The key is doorRevealed2024 followed by the day, in the default preferences. Example:
		// day 7 writes doorRevealed20247.
		editor.putBoolean(
				new StringBuilder().append("doorRevealed2024").append(day)
						.toString(), true);
		editor.commit();
	}

	public final boolean isDoorRevealed(int day) {
		// Reads through DoorRevealState, which getRemainingDoors also uses.
		return DoorRevealState.isDoorRevealed(day, this.context);
	}

	public final boolean hasSeenTutorial() {
		SharedPreferences prefs = this.context.getSharedPreferences("firstPref",
				0);
		// This is false until markTutorialSeen runs.
		return prefs.getBoolean("hasSeenTutorial", false);
	}

	public final void markTutorialSeen() {
		SharedPreferences prefs = this.context.getSharedPreferences("firstPref",
				0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("hasSeenTutorial", true);
		editor.commit();
	}

	public final float[] getBestScores() {
		Log.e("Check", "Resolver");
		Context context = this.context;
		// Index i - 1 holds door i, read from that door's own file, scoresPref2017 plus the door
		// number. A door with no stored score reads 0.0. Example: door 3 comes from
		// scoresPref20173 into bestScores[2].
		float[] bestScores = new float[25];
		for (int i = 1; i <= 25; i++) {
			bestScores[(i - 1)] = context
					.getSharedPreferences("scoresPref2017" + Integer.toString(i), 0)
					.getFloat("scoresValue2017", 0.0F);
		}
		return bestScores;
	}

	public final float getBestResult(int doorNumber) {
		Gdx.app.log("BestResult", doorNumber + " : inside getBestResultOfandroid");
		// Reads from BestResultStore, not from the per-door files that getBestScores reads.
		return this.bestResultStore.getBestScore(doorNumber);
	}

	public final String getLanguage() {
		return this.context.getResources().getConfiguration().locale
				.getLanguage();
	}

	public final int getScoreLevel(float score) {
		// The score is rated with the current pageIndex, so call setPageIndex first when the page
		// changes.
		return this.scoreTracker.getStarsForScore(score, this.pageIndex);
	}

	public final int getDoorLevel(int doorNumber) {
		// These stars depend only on the door number, not on pageIndex.
		return this.scoreTracker.getStars(doorNumber);
	}

	public final String getStringByName(String name) {
		// getIdentifier returns 0 when no string of that name exists. getString then throws
		// NotFoundException, which is logged with the name and rethrown.
		int resId = this.context.getResources().getIdentifier(name, "string",
				this.context.getPackageName());
		try {
			return this.context.getResources().getString(
					resId);
		} catch (Resources.NotFoundException e) {
			Log.e("AdventCalendar2014", "String " + name + " not found!!");
			throw e;
		}
	}

	public final void hideAds() {
		Activity calendarActivity = (Activity) this.context;
		SharedPreferences prefs = calendarActivity.getSharedPreferences(
				"appPref", 0);
		boolean enableAds = prefs.getBoolean("adsEnabled", true);
		// Only adsEnabled is checked here, not the ad level, so the view is hidden whenever ads
		// are enabled.
		if (enableAds) {
			calendarActivity.runOnUiThread(new Runnable() {
				public final void run() {
					CalendarController.this.adView.setVisibility(View.GONE);
				}
			});
		}
	}

	// Counts visits on consecutive days; returns true once the streak exceeds five.
	public final boolean updateDailyVisitCount() {
		SharedPreferences prefs = this.context.getSharedPreferences("timePref",
				0);
		int count = prefs.getInt("count", 0);
		int lastAccess = this.context.getSharedPreferences("timePref", 0)
				.getInt("lastAccess", 0);
		Time time = new Time();
		time.setToNow();
		int monthDay = time.monthDay;
		// Only the day of the month is stored. Example: last access on the 31st and today the 1st
		// gives 1 when last month had 31 days. On first run lastAccess is 0, so visiting on the 5th
		// gives 5 and resets.
		int dif = monthDay - lastAccess;
		if (dif < 0) {
			// The wrap adds last month's days; a day past its end dates from an earlier month.
			Calendar lastMonth = Calendar.getInstance();
			lastMonth.add(Calendar.MONTH, -1);
			int lastMonthDays = lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
			dif = lastAccess > lastMonthDays ? monthDay + lastMonthDays : monthDay + lastMonthDays - lastAccess;
		}
		// A visit on the next day extends the streak and stores today as the last access.
		if (dif == 1) {
			count++;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("count", count);
			editor.commit();
			SharedPreferences.Editor timeEditor = this.context
					.getSharedPreferences("timePref", 0).edit();
			timeEditor.putInt("lastAccess", monthDay);
			timeEditor.commit();
		} else if (dif > 1) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("count", 0);
			editor.commit();
			SharedPreferences.Editor timeEditor = this.context
					.getSharedPreferences("timePref", 0).edit();
			timeEditor.putInt("lastAccess", monthDay);
			timeEditor.commit();
		}
		Log.e("Time Check", "CurrentCount dif : " + Integer.toString(dif));
		Log.e("Time Check", "CurrentCount count : " + Integer.toString(count));
		// count holds the updated local value, so a fresh streak needs six next-day visits in a
		// row to pass five.
		return count > 5;
	}

	public final boolean isGoogleGamesEnabled() {
		SharedPreferences settings = this.context.getSharedPreferences(
				"googlegames", 0);
		// Returns false until the login prompt or setGoogleGamesEnabled stores a choice.
		return settings.getBoolean("googlegames", false);
	}

	public final void showShareDialog() {
		this.handler.post(new Runnable() {
			public final void run() {
				// The share dialog is shown inside the posted runnable, on the handler's thread.
				NewsPage.showShareDialog(CalendarController.this.context);
			}
		});
	}

	public final void showRateDialog() {
		this.handler.post(new Runnable() {
			public final void run() {
				// The RateDialog is constructed inside the posted runnable, on the handler's
				// thread, like the share dialog.
				new RateDialog(CalendarController.this.context);
			}
		});
	}

	public final void revealDoorAndView(int day) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this.context);
		SharedPreferences.Editor editor = prefs.edit();
		// Writes the same doorRevealed key as markDoorRevealed, then opens ViewApp with the day
		// passed as presentNumber.
		editor.putBoolean(
				new StringBuilder().append("doorRevealed2024").append(day)
						.toString(), true);
		editor.commit();
		Intent intent = new Intent(this.context, ViewApp.class);
		intent.putExtra("presentNumber", day);
		this.context.startActivity(intent);
	}

	public final void logInfoPageViewed() {
		// The event goes to both Facebook and Flurry under the same name.
		AppUtils.logFacebookEvent(this.context, "Info Page Viewed");
		FlurryAgent.logEvent("Info Page Viewed");
	}

	/**
	 * Music and sound effects use separate keys, muted and music_muted, in appPref.
	 */
	public final boolean isMusicEnabled() {
		SharedPreferences musicSettings = this.context.getSharedPreferences(
				"appPref", 0);
		// Music is on unless muted is true, so it counts as on when nothing is stored.
		return !musicSettings.getBoolean("muted", false);
	}

	public final void setMusicMuted(boolean muted) {
		SharedPreferences musicSettings = this.context.getSharedPreferences(
				"appPref", 0);
		SharedPreferences.Editor settingsEditor = musicSettings.edit();
		// isMusicEnabled reads this muted key, and commit writes it synchronously.
		settingsEditor.putBoolean("muted", muted);
		settingsEditor.commit();
	}
}
