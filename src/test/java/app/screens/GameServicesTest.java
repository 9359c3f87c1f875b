/*
 * Exercises sign-in and score submission through the screens, reading results from static
 * recorders in Leaderboards and Achievements that hold submitted scores and unlocked ids. Each
 * test starts from a signed-out GameHelper and empty recorders, opens the calendar and then the
 * game list, and finds actors by label text or atlas region through a visible-only tree search.
 * tapStarting dispatches raw touches and runs frames itself, so the intent a tap starts can be
 * read straight from the Robolectric shadow.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;
import host.Device;
import host.GdxLoop;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play Games through the game list's buttons and a finished game, GamesActivity being the game-services callback. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    /**
     * A new device for each test, closed in close.
     */
    private final Device device = new Device();

    @Before
    public void signedOutWithNothingRecorded() {
        // Sign-in state and both recorders are static, so they are reset before each test or one
        // test's sign-in and scores would leak into the next.
        new GameHelper(null, 1).signOut();
        Leaderboards.scores.clear();
        Achievements.unlocked.clear();
    }

    @After
    public void close() throws Exception {
        device.close();
    }

    @Test
    public void signedInPlayerSubmitsHisBestTimeAndUnlocksTheGamesAchievements() {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        assertTrue(device.tapActorUntil("main_button_gc_off", 60, () -> device.screen() instanceof GameListScreen));
        GamesActivity activity = (GamesActivity) device.activity();
        // While signed out, the leaderboard icon is fully transparent; signing in brings its alpha
        // to 1.
        assertEquals(0f, actor("leaderboard_icon").getColor().a, 0f);

        assertTrue(device.tapActor("Google Signin"));
        assertTrue(activity.isSignedIn());
        assertTrue(activity.getSharedPreferences("googlegames", 0).getBoolean("googlegames", false));
        assertEquals(1f, actor("leaderboard_icon").getColor().a, 0f);
        // Each icon starts an activity for result whose action names the screen to show.
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, tapStarting("leaderboard_icon").getAction());
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, tapStarting("acheivements_icon").getAction());

        tap(actor("Decorate the Tree"));
        assertTrue(device.framesUntil(DecorateScreen.class, 300));
        BaseScreen game = (BaseScreen) device.screen();
        // Lets the game run 200 frames before tapping the tutorial, then waits up to 300 frames
        // for the instruction panel to close.
        device.frames(200);
        assertTrue(device.tapActor("tutorial_background"));
        for (int i = 0; i < 300 && !game.instructionPanel.dismissed; i++) device.frames(1);
        // toArray copies the stage's actors, so taps that change the stage do not disturb the
        // loop.
        for (Actor a : device.stage().getActors().toArray(Actor.class)) {
            if (a.isVisible() && "decorate_object".equals(region(a))) tap(a);
        }
        // Waits up to 600 frames for the result to appear after the last object is placed.
        for (int i = 0; i < 600 && !device.show().contains("ResultScreen"); i++) device.frames(1);
        // The score is the elapsed time in whole milliseconds, so 3.25 s is stored as 3250.
        assertEquals(Long.valueOf((long) (1000 * game.elapsed)), Leaderboards.scores.get("leaderboard_2")); // decorate's board
        assertTrue(Achievements.unlocked.containsKey("achievement_game2"));
        // The three-star achievement is expected exactly when the time is under 2 s.
        assertEquals(game.elapsed < 2, Achievements.unlocked.containsKey("achievement_game2_3star"));
    }

    @Test
    public void signInLabelSignsOutOnItsSecondTap() {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        assertTrue(device.tapActorUntil("main_button_gc_off", 60, () -> device.screen() instanceof GameListScreen));
        assertTrue(device.tapActor("Google Signin"));
        // Once signed in, the same label reads "Google Signout"; tapping it signs out and hides
        // the icon, and a third tap signs in again.
        assertTrue(device.tapActor("Google Signout"));
        assertFalse(((GamesActivity) device.activity()).isSignedIn());
        assertEquals(0f, actor("leaderboard_icon").getColor().a, 0f);
        assertTrue(device.tapActor("Google Signin"));
        assertTrue(((GamesActivity) device.activity()).isSignedIn());
    }

    @Test
    public void signedOutPlayerSubmitsNothing() {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        AdventCalendarGame.gameService.submitLeaderboardScore(1, 4000); // as ResultScreen and unlockAchievement call it
        AdventCalendarGame.unlockAchievement(8);
        // With no one signed in, neither call records anything.
        assertTrue(Leaderboards.scores.isEmpty() && Achievements.unlocked.isEmpty());
    }

    /** The first visible actor showing that atlas region or label text. */
    private Actor actor(String what) {
        return find(device.stage().getRoot(), what);
    }

    /**
     * Skips invisible actors together with their children, and returns the first match in
     * depth-first order, or null.
     */
    private static Actor find(Group group, String what) {
        for (Actor a : group.getChildren()) {
            if (!a.isVisible()) continue;
            if (a instanceof Label && ((Label) a).getText().toString().equals(what) || what.equals(region(a))) return a;
            Actor f = a instanceof Group ? find((Group) a, what) : null;
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Gives the atlas region name only for an Image drawing an atlas region, and null for anything
     * else, so it can be compared with equals without a null check.
     */
    private static String region(Actor a) {
        return a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() instanceof TextureAtlas.AtlasRegion
                ? ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name : null;
    }

    private void tap(Actor a) {
        Vector2 p = device.stage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        device.tap(p.x, p.y);
    }

    /** Taps the actor and returns the activity the tap starts, before the host brings it up. */
    private Intent tapStarting(String region) {
        Actor a = actor(region);
        Vector2 p = device.stage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        AndroidApplication app = (AndroidApplication) device.activity();
        View view = ((AndroidGraphics) app.getGraphics()).getView();
        // Down and up are dispatched to the GL view, with a frame run after each, so the stage
        // handles the touch and the resulting start is recorded without the device launching it.
        GdxLoop loop = new GdxLoop(app);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        loop.frame();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        loop.frame();
        // Reads and consumes the start that Robolectric recorded for this activity.
        return shadowOf(app).getNextStartedActivityForResult().intent;
    }
}
