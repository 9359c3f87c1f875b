/*
 * A libGDX Game that starts the calendar and gives screens one object to call for platform work.
 * Most methods forward to the CalendarController held in platform after a null check. Door
 * unlocking, final-day and progress results come from DoorRevealState.revealDay(), with platform
 * only gating them. create() may sign in to game services and shows the splash screen;
 * openCalendar, openCalendarWithIntro and showScreen switch screens afterwards. The scroll
 * position persists in two steps: saveScrollPosition, then savePreferences.
 */
package app.calendar;

import android.content.Context;

import com.cydarix.adventcalendar2014.AppUtils;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

import callbacks.Analytics;
import callbacks.CalendarCallbacks;
import callbacks.GameServiceCallback;
import door.reveal.DoorRevealState;
import app.calendar2.CalendarController;
import app.screens.AdventScreen;
import app.screens.SplashScreen;

/**
 * Every bridge method here checks platform for null first and returns a fixed fallback when it is
 * absent: false, 0, an empty string, null for getBestScores, true for isMusicEnabled/isSoundOn/
 * isSoundEnabled, and 25 for getRemainingDoors.
 */
public final class AdventCalendarGame extends Game {
    public static AssetManager assets;
    private Context appContext;

    /**
     * Declared as the interface but cast to CalendarController at every use; the constructor only
     * accepts a CalendarController, so those casts hold for any value set here.
     */
    private CalendarCallbacks platform;
    private Analytics adManager;
    /**
     * Public so callers can set it directly; within this class only saveScrollPosition reads it,
     * and it is not restored from preferences here.
     */
    public float scrollPosition = 0.0f;
    private int gameNumber;
    /**
     * Static, so the static unlockAchievement can reach it without an instance of the game.
     */
    public static GameServiceCallback gameService;

    /**
     * The controller is stored as CalendarCallbacks and cast back to CalendarController at each
     * call. The callback goes into the static field, so the most recently built instance's
     * callback serves unlockAchievement for all.
     */
    public AdventCalendarGame(CalendarController controller, Context context, int gameNumber, GameServiceCallback callback, Analytics adManager) {
        this.platform = controller;
        this.adManager = adManager;
        this.appContext = context;
        this.gameNumber = gameNumber;
        gameService = callback;
    }

    @Override
    public final void create() {
        // Sign-in happens only when a controller exists and it reports Google games enabled, the
        // flag that setGoogleGamesEnabled changes.
        if (platform != null && ((CalendarController) platform).isGoogleGamesEnabled()) {
            Gdx.app.log("Signin", "True");
            gameService.signIn();
        }
        // SplashScreen is set only when the stored game number is 0, so any other constructor value
        // leaves the screen unset here.
        if (getGameNumber() == 0) {
            setScreen(new SplashScreen(this));
        }
    }

    /**
     * With no callback set, the request is dropped silently instead of being queued.
     */
    public static void unlockAchievement(int achievement) {
        if (gameService != null) {
            gameService.unlockAchievement(achievement);
        }
    }

    public final void showShareDialog() {
        if (platform != null) {
            ((CalendarController) platform).showShareDialog();
        }
    }

    public final boolean isFinalDay() {
        if (platform == null) return false;
        // The answer comes from the shared reveal day, not from the controller, so it is true only
        // on the 25th reveal day, e.g. revealDay 24 gives false.
        return DoorRevealState.revealDay() == 25;
    }

    public final void hideAds() {
        if (platform != null) {
            ((CalendarController) platform).hideAds();
        }
    }

    public final int getConcertCount() {
        if (platform != null) {
            return ((CalendarController) platform).getConcertCount();
        }
        return 0;
    }
    /**
     * The boolean comes unchanged from the controller; with no controller, callers get false and
     * no visit is recorded.
     */
    public final boolean updateDailyVisitCount() {
        if (platform != null) {
            return ((CalendarController) platform).updateDailyVisitCount();
        }
        return false;
    }

    public final boolean hasSeenTutorial() {
        if (platform != null) {
            return ((CalendarController) platform).hasSeenTutorial();
        }
        return false;
    }

    /**
     * This and incrementAppLaunchCount both call the controller's incrementAppLaunchCount, so each
     * call counts a launch.
     */
    public final long recordAppLaunch() {
        if (platform != null) {
            return ((CalendarController) platform).incrementAppLaunchCount();
        }
        return 0L;
    }

    /**
     * Reads the count without changing it, unlike recordAppLaunch and incrementAppLaunchCount,
     * which both add a launch.
     */
    public final long getAppLaunchCount() {
        if (platform != null) {
            return ((CalendarController) platform).getAppLaunchCount();
        }
        return 0L;
    }

    public final void showRateDialog() {
        if (platform != null) {
            ((CalendarController) platform).showRateDialog();
        }
    }

    public final void revealDoorAndView(int day) {
        if (platform != null) {
            ((CalendarController) platform).revealDoorAndView(day);
        }
    }

    public final void logInfoPageViewed() {
        if (platform != null) {
            ((CalendarController) platform).logInfoPageViewed();
        }
    }

    public final boolean isMusicEnabled() {
        if (platform != null) {
            return ((CalendarController) platform).isMusicEnabled();
        }
        return true;
    }

    public final void setMusicMuted(boolean muted) {
        if (platform != null) {
            ((CalendarController) platform).setMusicMuted(muted);
        }
    }

    public final void playGameMusic() {
        if (platform != null) {
            ((CalendarController) platform).playGameMusic();
        }
    }

    public final void playSelectedTrack() {
        if (platform != null) {
            ((CalendarController) platform).playSelectedTrack();
        }
    }

    public final void submitToServer() {
        if (platform != null) {
            ((CalendarController) platform).submitToServer();
        }
    }

    public final void logFacebookShare() {
        if (platform != null) {
            ((CalendarController) platform).logFacebookShare();
        }
    }

    public final void launchPurchaseFlow() {
        if (platform != null) {
            ((CalendarController) platform).launchPurchaseFlow();
        }
    }

    public final void scheduleDailyNotification() {
        if (platform != null) {
            ((CalendarController) platform).scheduleDailyNotification();
        }
    }

    public final void shareByEmail() {
        if (platform != null) {
            ((CalendarController) platform).shareByEmail();
        }
    }

    /**
     * The score and day go to the controller as given; getBestResultOf and getBestScores read them
     * back from there.
     */
    public final void saveBestResult(float score, int day) {
        if (platform != null) {
            ((CalendarController) platform).saveBestResult(score, day);
        }
    }

    public final void markConcertOneAttended() {
        if (platform != null) {
            ((CalendarController) platform).markConcertOneAttended();
        }
    }

    public final void markConcertTwoAttended() {
        if (platform != null) {
            ((CalendarController) platform).markConcertTwoAttended();
        }
    }

    public final void markConcertThreeAttended() {
        if (platform != null) {
            ((CalendarController) platform).markConcertThreeAttended();
        }
    }

    public final void setGoogleGamesEnabled(boolean value) {
        if (platform != null) {
            ((CalendarController) platform).setGoogleGamesEnabled(value);
        }
    }

    /**
     * This only stores the number. create() reads it at start-up, and nothing is switched here.
     */
    public final void setGameNumber(int gameNumber) {
        this.gameNumber = gameNumber;
    }

    public final void setPageIndex(int index) {
        if (platform != null) {
            ((CalendarController) platform).setPageIndex(index);
        }
    }

    /**
     * Forwards to the controller's trackEvent with the category and action in the same order.
     */
    public final void logEvent(String category, String action) {
        if (platform != null) {
            ((CalendarController) platform).trackEvent(category, action);
        }
    }

    /**
     * Returns the controller's updated three-star launch count, or 0 when there is no controller.
     */
    public final long incrementThreeStarCount() {
        if (platform != null) {
            return ((CalendarController) platform).incrementThreeStarLaunches();
        }
        return 0L;
    }

    public final boolean isRaterDismissed() {
        if (platform != null) {
            return ((CalendarController) platform).isRaterDismissed();
        }
        return false;
    }

    public final long incrementAppLaunchCount() {
        if (platform != null) {
            return ((CalendarController) platform).incrementAppLaunchCount();
        }
        return 0L;
    }

    public final void showAds() {
        if (platform != null) {
            ((CalendarController) platform).showAds();
        }
    }

    public final void openFacebookPage() {
        if (platform != null) {
            ((CalendarController) platform).openFacebookPage();
        }
    }

    public final int getRemainingDoors() {
        if (platform != null) {
            return ((CalendarController) platform).getRemainingDoors();
        }
        return 25;
    }

    /**
     * The boolean passed to AdventScreen is the only difference from openCalendar (true here,
     * false there).
     */
    public final void openCalendarWithIntro() {
        setScreen(new AdventScreen(this, true, adManager));
    }

    public final void showGoogleLoginPrompt() {
        if (platform != null) {
            ((CalendarController) platform).showGoogleLoginPrompt();
        }
    }

    public final void openCalendar() {
        setScreen(new AdventScreen(this, false, adManager));
    }

    public final void openRevealScreen() {
        if (platform != null) {
            ((CalendarController) platform).openRevealScreen();
        }
    }

    public final void openDiscoverApps() {
        if (platform != null) {
            ((CalendarController) platform).openDiscoverApps();
        }
    }

    public final void showToast(String message) {
        if (platform != null) {
            ((CalendarController) platform).showToast(message);
        }
    }

    /**
     * Rater flags are named by a string key; setRaterFlag sets the same key that this reads.
     */
    public final boolean isRaterFlagSet(String key) {
        if (platform != null) {
            return ((CalendarController) platform).isRaterFlagSet(key);
        }
        return false;
    }

    public final boolean isSoundOn() {
        if (platform != null) {
            // isSoundOn and isSoundEnabled both read the controller's isSoundEnabled, so they
            // always agree.
            return ((CalendarController) platform).isSoundEnabled();
        }
        return true;
    }

    public final void setRaterFlag(String key) {
        if (platform != null) {
            ((CalendarController) platform).setRaterFlag(key);
        }
    }

    public final void setSoundMuted(boolean muted) {
        if (platform != null) {
            ((CalendarController) platform).setSoundMuted(muted);
        }
    }

    /**
     * Day 1 is open whenever a controller exists, even before any reveal; any other day is open
     * when it is not past the reveal day. With revealDay 5, day 3 gives true and day 6 false.
     * Without a controller every day is locked.
     */
    public final boolean isDayUnlocked(int day) {
        if (platform != null) {
            if (day == 1) return true;
            if (day > DoorRevealState.revealDay()) return false;
            return true;
        } else return false;
    }

    public final boolean isSoundEnabled() {
        if (platform != null) {
            return ((CalendarController) platform).isSoundEnabled();
        }
        return true;
    }

    public final void markDoorRevealed(int day) {
        if (platform != null) {
            ((CalendarController) platform).markDoorRevealed(day);
        }
    }

    public final void stopMusic() {
        if (platform != null) {
            ((CalendarController) platform).stopMusic();
        }
    }

    public final boolean isDoorRevealed(int day) {
        if (platform != null) {
            return ((CalendarController) platform).isDoorRevealed(day);
        }
        return false;
    }

    /**
     * Maps the reveal day onto a stepped fraction rather than day/25, so progress grows in seven
     * jumps. For example revealDay 12 falls in 11..15 and gives 0.42, and 23, 24 and 25 all give
     * 1.0. Days 1 to 3 and anything outside 4..25 give 0.
     */
    public final float getProgress() {
        if (platform != null) {
            switch (DoorRevealState.revealDay()) {
                case 4:
                case 5:
                case 6:
                case 7:
                    return 0.14f;
                case 8:
                case 9:
                case 10:
                    return 0.28f;
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    return 0.42f;
                case 16:
                case 17:
                    return 0.56f;
                case 18:
                case 19:
                case 20:
                case 21:
                    return 0.7f;
                case 22:
                    return 0.84f;
                case 23:
                case 24:
                case 25:
                    return 1.0f;
                default:
                    return 0.0f;
            }
        }
        return 0.0f;
    }

    public final void markTutorialSeen() {
        if (platform != null) {
            ((CalendarController) platform).markTutorialSeen();
        }
    }

    public final float[] getBestScores() {
        if (platform != null) {
            return ((CalendarController) platform).getBestScores();
        }
        return null;
    }

    /**
     * The link is a fixed constant, not fetched from the controller; the controller only decides
     * whether the link or an empty string is returned.
     */
    public final String getShareUrl() {
        if (platform != null) {
            return "https://link.example/calendar";
        }
        return "";
    }

    public final float getBestResultOf(int day) {
        if (platform != null) {
            // Logs each lookup under the BestResult tag before asking the controller.
            Gdx.app.log("BestResult", day + " : inside getBestResultOf");
            return ((CalendarController) platform).getBestResult(day);
        }
        return 0.0f;
    }

    public final Context getContext() {
        return appContext;
    }

    /**
     * With a controller, the AppUtils.iconNames array itself is returned, so a caller changing it
     * changes the shared array; without one, a new empty array is returned, never null.
     */
    public final String[] getTags() {
        String[] iconNames = new String[0];
        if (platform != null) {
            iconNames = AppUtils.iconNames;
        }
        return iconNames;
    }

    public final String getDeviceLanguage() {
        if (platform != null) {
            return ((CalendarController) platform).getLanguage();
        }
        return "";
    }

    public final int getGameNumber() {
        return gameNumber;
    }

    /**
     * Forwards to the controller's getScoreLevel, which turns a score into a rank; 0 without a
     * controller.
     */
    public final int getRankForScore(float score) {
        if (platform != null) {
            return ((CalendarController) platform).getScoreLevel(score);
        }
        return 0;
    }

    /**
     * Forwards to the controller's getDoorLevel for the rank stored for that day.
     */
    public final int getRankOfDay(int day) {
        if (platform != null) {
            return ((CalendarController) platform).getDoorLevel(day);
        }
        return 0;
    }

    /**
     * The text is used as a string resource name for the controller's getStringByName; an empty
     * string comes back when there is no controller.
     */
    public final String getLocalized(String text) {
        if (platform != null) {
            return ((CalendarController) platform).getStringByName(text);
        }
        return "";
    }

    /**
     * A public pass-through to setScreen, so a screen can hand over to another screen it builds
     * itself.
     */
    public final void showScreen(Screen next) {
        setScreen(next);
    }

    /**
     * The device language, the same value as getDeviceLanguage.
     */
    public final String getLanguage() {
        return getDeviceLanguage();
    }

    /**
     * Created lazily on the first saveScrollPosition call; until then it stays null.
     */
    private Preferences preferences;

    /**
     * Puts scrollPosition into the game's preferences; savePreferences writes them out.
     */
    public final void saveScrollPosition() {
        if (preferences == null) {
            preferences = Gdx.app.getPreferences("AdventCalendar2014");
        }
        preferences.putFloat("scrollPosition", scrollPosition);
    }

    /**
     * Does nothing until saveScrollPosition has run at least once, so the two must be called in
     * that order for the position to be written to storage.
     */
    public final void savePreferences() {
        if (preferences != null) {
            preferences.flush();
        }
    }
}
