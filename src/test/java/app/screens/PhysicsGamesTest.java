/*
 * Plays the Box2D games for days 7, 8 and 10 by dispatching raw Android MotionEvents to the libGDX
 * view, so drags and two-finger pinches go through the backend's touch handling. open posts the
 * LoadingScreen to the application's loop and waits for the game screen, then dismisses the
 * instructions. touch builds one multi-pointer event and advances a frame, while moveTo steps the
 * tracked finger fx, fy toward a target. centre, find and spread locate body actors in screen
 * pixels, and assertResult checks the result panel and the kept best time.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.calendar.AdventCalendarGame;
import app.game.scene.DraggableBody;
import app.game.scene.TappableSnowball;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cydarix.adventcalendar2014.GamesActivity;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Box2D games, each opened as its calendar day opens it and played to the result panel. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsGamesTest {
    private final Device device = new Device();
    /**
     * Finger position in screen pixels: set at ACTION_DOWN, moved by moveTo, and reused for
     * ACTION_UP so the finger lifts where it last was.
     */
    private float fx, fy;

    @After
    public void close() throws Exception {
        device.close();
    }

    @Test
    public void sledBodiesDraggedIntoTheBagEndTheGame() {
        SledScreen screen = open(7, SledScreen.class);
        // 60 frames let the bodies fall before their positions are read.
        device.frames(60);
        Actor[] actors = device.stage().getActors().toArray(Actor.class);
        // outer bodies first, so none is in the way of the next
        java.util.Arrays.sort(actors, (a, b) -> Float.compare(Math.abs(centre(b).x - 240), Math.abs(centre(a).x - 240)));
        for (Actor a : actors) {
            if (!(a instanceof DraggableBody)) continue;
            assertTrue(a.getY() < 50); // fallen to the ground under gravity
            Vector2 p = centre(a);
            touch(MotionEvent.ACTION_DOWN, fx = p.x, fy = p.y);
            // along the ground to one side of the bag, up above its rim, over it, hold, let go
            float side = p.x < 240 ? 50 : 430;
            moveTo(side, fy);
            moveTo(side, 200);
            moveTo(240, 200);
            touch(MotionEvent.ACTION_UP, fx, fy);
            // Up to 180 frames for the actor to leave the stage, which is how a body caught in the
            // bag shows.
            for (int i = 0; i < 180 && a.getStage() != null; i++) device.frames(1);
            assertNull("caught in the bag", a.getStage());
        }
        assertResult(screen);
    }

    @Test
    public void bounceSlicesTappedAfterThePuddingEndTheGame() {
        BounceScreen screen = open(8, BounceScreen.class);
        // tapActor reports whether the pudding was found and tapped.
        assertTrue(device.tapActor("pudding_large"));
        device.frames(30);
        assertTrue(spread() > 20); // zero gravity: the eight slices, all made in the middle, push apart
        // Eight taps, one slice each, must leave tapCount at 8.
        tapAll(8);
        assertEquals(8, screen.tapCount);
        assertResult(screen);
    }

    @Test
    public void crackerPinchedOpenThenPiecesTappedEndTheGame() {
        CrackScreen screen = open(10, CrackScreen.class);
        Vector2 c = new Vector2(240, 400); // the cracker sits in the middle
        touch(MotionEvent.ACTION_DOWN, c.x - 20, c.y);
        // Pointer index 1 goes into the action's pointer-index bits; the two fingers start 40
        // pixels apart around the centre.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c.x - 20, c.y, c.x + 20, c.y);
        for (int i = 1; i <= 40 && !screen.cracked; i++) {
            // Each step moves each finger 4 pixels outward, so after i steps they are 40 + 8i
            // apart (200 at i = 20, 360 at most), stopping once cracked is set.
            touch(MotionEvent.ACTION_MOVE, c.x - 20 - 4 * i, c.y, c.x + 20 + 4 * i, c.y);
        }
        assertTrue(screen.cracked);
        // Pointer 1 lifts first with both coordinates given, then pointer 0 lifts alone, both at
        // the widest spread.
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c.x - 180, c.y, c.x + 180, c.y);
        touch(MotionEvent.ACTION_UP, c.x - 180, c.y);
        // 90 frames for the pieces to fall; spread is measured from screen point 240, 400.
        device.frames(90);
        assertTrue(spread() > 300); // the pieces, all made in the middle, fall to the floor
        // Day 10's cracker leaves ten pieces to tap.
        tapAll(10);
        assertResult(screen);
    }

    @Test
    public void crackerStaysWholeWhenOneFingerOfThePinchLiftsAndTheOtherMovesOn() {
        CrackScreen screen = open(10, CrackScreen.class);
        touch(MotionEvent.ACTION_DOWN, 220, 400);
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 220, 400, 260, 400);
        // The pinch widens by only 8 pixels before pointer 1 lifts; the single-finger moves that
        // follow must not count as a pinch, so cracked stays false.
        touch(MotionEvent.ACTION_MOVE, 216, 400, 264, 400);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 216, 400, 264, 400);
        touch(MotionEvent.ACTION_MOVE, 212, 400);
        touch(MotionEvent.ACTION_MOVE, 208, 400);
        assertFalse(screen.cracked);
    }

    /** Opens the calendar, then the day's game through LoadingScreen as its door does, and dismisses the instructions. */
    private <T extends BaseScreen> T open(int day, Class<T> type) {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        AdventCalendarGame game = (AdventCalendarGame) device.game();
        // The screen change is posted with postRunnable to run on the libGDX loop, and frames are
        // then advanced until a screen of the type appears.
        Gdx.app.postRunnable(() -> game.showScreen(new LoadingScreen(game, day)));
        assertTrue(device.framesUntil(type, 600));
        T screen = type.cast(device.screen());
        device.frames(180); // the instructions slide in
        assertTrue(device.tapActor("tutorial_background"));
        for (int i = 0; i < 120 && !screen.instructionPanel.dismissed; i++) device.frames(1);
        assertTrue(screen.instructionPanel.dismissed);
        // Two more frames after the dismissal before play begins.
        device.frames(2);
        return screen;
    }

    /** Taps the body actors one by one where they show now; each tap takes its body out. */
    private void tapAll(int count) {
        for (int i = 0; i < count; i++) {
            // Looks up the first TappableSnowball afresh each time, since bodies move and each tap
            // removes one.
            Vector2 p = centre(find(TappableSnowball.class));
            device.tap(p.x, p.y);
            device.frames(30);
        }
        // None may remain after count taps, so count must equal the number of bodies.
        assertNull(find(TappableSnowball.class));
    }

    /** The result panel shows the time taken, the stars, and the time kept as the best. */
    private void assertResult(BaseScreen screen) {
        assertNotNull(screen.resultScreen);
        // 120 frames let the panel show before the dump is read.
        device.frames(120);
        String shown = device.show(), time = String.format("%.2f", screen.elapsed);
        AdventCalendarGame game = screen.game;
        // The time line is the localized EXP_COMMON_TIME text, a space, and elapsed to two
        // decimals.
        assertTrue(shown, shown.contains(game.getLocalized("EXP_COMMON_TIME") + " " + time));
        assertTrue(shown, shown.contains("StarRatingGroup"));
        // The kept best for the game's own number must equal this run's time to within 0.001.
        assertEquals(screen.elapsed, game.getBestResultOf(game.getGameNumber()), 0.001f);
    }

    /** How far the farthest body actor shows from the middle of the screen. */
    private float spread() {
        float spread = 0;
        for (Actor a : device.stage().getActors()) {
            // Uses the distance of each TappableSnowball's screen centre from 240, 400; other
            // actors are ignored.
            if (a instanceof TappableSnowball) spread = Math.max(spread, centre(a).dst(240, 400));
        }
        return spread;
    }

    private Actor find(Class<?> type) {
        for (Actor a : device.stage().getActors()) {
            if (type.isInstance(a)) return a;
        }
        return null;
    }

    private Vector2 centre(Actor a) {
        // Local centre, then stage, then screen pixels, the space that MotionEvents and device.tap
        // use.
        return device.stage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
    }

    /** Moves the finger to x, y, 8 pixels a frame, and holds it there for a moment (the body catches up). */
    private void moveTo(float x, float y) {
        for (int i = 0; i < 20; i++) {
            // Each axis moves at most 8 pixels per event: from x 100 toward 50, six steps of -8
            // reach 52, then a step of -2 lands on 50.
            fx += Math.max(-8, Math.min(8, x - fx));
            fy += Math.max(-8, Math.min(8, y - fy));
            // Adds 0 or 1 to y on alternate events, so successive moves differ even while the
            // finger holds still.
            touch(MotionEvent.ACTION_MOVE, fx, fy + (i & 1));
            // Any event short of the target resets i, so the loop ends only after about 19 move
            // events at the target, the hold.
            if (fx != x || fy != y) i = 0;
        }
    }

    /** One touch event of pointers 0.., given as x, y pairs in screen pixels, then a frame. */
    private void touch(int action, float... xy) {
        // n counts the x, y pairs, and the pointer ids are 0 to n-1 in argument order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both now; the trailing obtain arguments are metaState 0,
        // buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
        long t = SystemClock.uptimeMillis();
        // Requires the current activity to be a libGDX AndroidApplication whose graphics are
        // AndroidGraphics.
        View view = ((AndroidGraphics) ((AndroidApplication) device.activity()).getGraphics()).getView();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // One frame after each event lets the game process it.
        device.frames(1);
    }
}
