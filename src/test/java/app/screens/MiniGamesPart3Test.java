/*
 * Plays seven mini games end to end, opening each by showing a LoadingScreen for its day straight
 * from the calendar, then waiting until the instruction panel is dismissed. Moves are made by
 * tapping actors by region name, by raw tap coordinates, or by dispatching MotionEvents to the GL
 * view. The result panel is read as text from device.show, with the time and the stars parsed from
 * it. AppUtils.iconNames is shared static state: the wipe test changes its first entry and close
 * restores it.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.calendar.AdventCalendarGame;
import app.game.scene.InstructionPanel;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydarix.adventcalendar2014.AppUtils;
import com.cydarix.adventcalendar2014.GamesActivity;
import host.Device;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pop, Trace, Pudding (expand), React, Ring, Fly and Wipe, each opened by LoadingScreen(day) as its door does. */
@RunWith(RobolectricTestRunner.class)
public class MiniGamesPart3Test {
    /**
     * Null until open runs, so close only closes a device that was started.
     */
    private Device d;

    @After
    public void close() throws Exception {
        // Restores the first icon name, which the wipe test changes, so later tests map day 1 to
        // its usual game.
        AppUtils.iconNames[0] = "decorate";
        if (d != null) d.close();
    }

    /** Opens the day's game from the calendar and waits until its instructions are gone. */
    private void open(int day, Class<?> screen) {
        d = new Device().start(GamesActivity.class);
        assertTrue(d.framesUntil(AdventScreen.class, 600));
        AdventCalendarGame game = (AdventCalendarGame) d.game();
        game.showScreen(new LoadingScreen(game, day));
        assertTrue(d.framesUntil(screen, 300));
        // Waits up to 900 frames for the panel to dismiss itself; nothing is tapped here.
        for (int i = 0; i < 900 && !panel().dismissed; i++) d.frames(1);
        assertTrue(panel().dismissed);
    }

    private InstructionPanel panel() {
        // The first InstructionPanel on the stage, or null if there is none.
        for (Actor a : d.stage().getActors()) if (a instanceof InstructionPanel) return (InstructionPanel) a;
        return null;
    }

    private boolean resultShown() {
        for (Actor a : d.stage().getActors()) if (a instanceof ResultScreen) return true;
        return false;
    }

    /** Waits for the result panel; returns what the screen shows. */
    private String result() {
        // Waits up to 300 frames for the star group, then requires the best-time line as proof
        // that the result panel is filled in.
        for (int i = 0; i < 300 && !d.show().contains("StarRatingGroup"); i++) d.frames(1);
        String shown = d.show();
        assertTrue(shown, shown.contains("Best time:"));
        return shown;
    }

    private static float time(String shown) {
        // Takes the number from the quoted "Time: …" label, for example 4.35 from "Time: 4.35".
        Matcher m = Pattern.compile("\"Time: ([0-9.]+)\"").matcher(shown);
        assertTrue(shown, m.find());
        return Float.parseFloat(m.group(1));
    }

    private static int stars(String shown) {
        // The split limit of −1 keeps trailing empty parts, so a marker at the very end still
        // counts: "a[m]b[m]" splits into 3 pieces, which is 2 stars.
        return shown.split("\\[game_end_star_on\\]", -1).length - 1;
    }

    private void finish(String shown) {
        assertTrue(shown, time(shown) > 0);
        assertTrue(shown, stars(shown) > 0);
    }

    @Test
    public void popTapsTwentyFiveFallingItems() {
        open(11, PopScreen.class);
        // Taps a snowflake whenever one is visible, otherwise runs 3 frames, for at most 200
        // rounds.
        for (int i = 0; i < 200 && !resultShown(); i++) if (!d.tapActor("SnowFlake")) d.frames(3);
        String shown = result();
        assertTrue(shown, shown.contains("Label \"25\""));
        finish(shown);
    }

    @Test
    public void traceMarksTheSixteenDots() {
        open(13, TraceLevel.class);
        // After 15 of the 16 dots, 70 frames pass without a result; the 16th tap ends the game.
        for (int i = 0; i < 15; i++) assertTrue(d.tapActor("dot_off"));
        d.frames(70);
        assertFalse(resultShown());
        d.tapActor("dot_off");
        finish(result());
    }

    @Test
    public void puddingGrowsOverTwentyTaps() {
        open(15, PuddingScreen.class);
        for (int i = 0; i < 19; i++) d.tapActor("pudding_large");
        d.frames(70);
        assertFalse(resultShown());
        d.tapActor("pudding_large");
        String shown = result();
        // After the 20th tap the whole pudding is gone and 8 slices are shown instead.
        assertFalse(shown, shown.contains("[pudding_large]"));
        assertEquals(shown, 8, shown.split("\\[puding_slice\\]", -1).length - 1);
        finish(shown);
    }

    @Test
    public void reactTimesFromTheLightSwitchingOn() {
        open(17, ReactScreen.class);
        // Waits up to 600 frames for the light to turn on before tapping it.
        for (int i = 0; i < 600 && !d.show().contains("[react_on]"); i++) d.frames(1);
        assertTrue(d.tapActor("react_on"));
        String shown = result();
        // the switch comes 3 to 7.5 s after the start; the time counts from it
        float t = time(shown);
        // The time is measured from the moment the light turns on, so a tap right away stays under
        // 1 s.
        assertTrue(shown, t > 0 && t < 1);
        assertTrue(shown, stars(shown) > 0);
    }

    @Test
    public void reactTapBeforeTheLightIsAFailedTry() {
        open(17, ReactScreen.class);
        // A tap on the unlit light ends the try with "Error", no stars, and the light never
        // turning on.
        assertTrue(d.tapActor("react_off"));
        String shown = result();
        assertTrue(shown, shown.contains("\"Error\""));
        assertEquals(shown, 0, stars(shown));
        assertFalse(shown, shown.contains("[react_on]"));
    }

    @Test
    public void ringDragsTheBellEndToEnd() {
        open(22, RingScreen.class);
        View view = ((AndroidGraphics) ((AndroidApplication) d.activity()).getGraphics()).getView();
        long t = SystemClock.uptimeMillis();
        // Raw events go to the GL view so the press stays down across the drag; it starts at
        // screen (240, 400).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
        d.frames(1);
        for (int i = 0; i < 25; i++) {
            // past the top end (stage y above 980), then past the bottom end (below 300)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_MOVE, 240, i % 2 == 0 ? 150 : 650, 0));
            // After the 24th swing, 70 frames pass without a result; the 25th completes the count
            // of 25.
            d.frames(i == 23 ? 70 : 1);
            if (i == 23) assertFalse(resultShown());
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, 240, 650, 0));
        String shown = result();
        assertTrue(shown, shown.contains("Label \"25\""));
        finish(shown);
    }

    @Test
    public void flyMovesTheSleighNineteenWaypoints() {
        open(24, FlyLevelScreen.class);
        // After 18 waypoints, 70 frames pass without a result; the 19th tap finishes the flight.
        for (int i = 0; i < 18; i++) d.tapActor("fly_background");
        d.frames(70);
        assertFalse(resultShown());
        d.tapActor("fly_background");
        finish(result());
    }

    @Test
    public void wipeOpensForTheWipeTagAndClearsTwentyCells() {
        // Setting the first icon name to "wipe" makes day 1 open WipeLevel.
        AppUtils.iconNames[0] = "wipe";
        open(1, WipeLevel.class);
        // the frost drawn at stage (280, 610), the centre of a cell that the taps below wipe
        assertTrue(frostAt(280, 610) != 0);
        // cell centres of the 6 x 5 grid (120 x 176 stage units from 100, 170), as screen pixels
        for (int n = 1; n < 21; n++) d.tap(0.625f * (160 + 120 * (n % 6)), 800 - 0.625f * (258 + 176 * (n / 6)));
        finish(result());
        assertEquals(0, frostAt(280, 610));
        // halfway to the next row's taps, beyond the wipe's 70 stage units
        assertTrue(frostAt(280, 698) != 0);
    }

    /** The pixel of the frost pixmap that its image draws at stage x, y. */
    private int frostAt(float x, float y) {
        for (Actor a : d.stage().getActors()) {
            if (!(a instanceof Image) || !(((Image) a).getDrawable() instanceof TextureRegionDrawable)) continue;
            // Only the frost image is backed by a PixmapTextureData, so the first such image is
            // taken.
            TextureData data = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture().getTextureData();
            if (!(data instanceof PixmapTextureData)) continue;
            Pixmap frost = data.consumePixmap();
            // Subtracts the image's position and divides by its scale to get pixmap coordinates,
            // then flips y, since pixmap rows run from the top and stage y runs upwards.
            return frost.getPixel((int) ((x - a.getX()) / a.getScaleX()), frost.getHeight() - 1 - (int) ((y - a.getY()) / a.getScaleY()));
        }
        // No image backed by a pixmap means the frost layer is missing.
        throw new AssertionError("no frost image");
    }
}
