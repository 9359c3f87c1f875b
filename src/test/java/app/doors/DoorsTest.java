/*
 * Robolectric tests that start the games activity on a fixed December 2024 date, find door scenes
 * in the stage tree and tap them at screen coordinates. Device drives the frames, taps and
 * screens. calendarOn fixes the clock and skips the tour, tap aims at a door's touch area, back
 * sends raw key events, and close undoes the clock and device after each test.
 */
package app.doors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.screens.AdventScreen;
import app.screens.DecorateScreen;
import app.screens.LoadingScreen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.R;
import host.Device;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The calendar's doors, tapped on the calendar as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class DoorsTest {
    private final Device device = new Device();

    @After
    public void close() throws Exception {
        device.close();
        // Restores Joda's system clock, which calendarOn fixed; without this, later tests would
        // run at the fixed time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void openDoorPlaysItsSceneThenItsGameAndShowsOpenedBackOnTheCalendar() {
        Door25Scene door = calendarOn(25);
        tap(door);
        assertTrue(door.animating && door.busy); // the sack shakes, the door's animations run
        assertTrue(device.screen() instanceof AdventScreen); // until its delay has passed
        // A true result means the screen appeared within 600 frames.
        assertTrue(device.framesUntil(LoadingScreen.class, 600));
        assertTrue(device.framesUntil(DecorateScreen.class, 600)); // iconNames[24] "decorate3"
        // Opening the door saves its revealed flag in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(device.activity()).getBoolean("doorRevealed202425", false));
        back();
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // Two frames let the calendar redraw before its contents are read.
        device.frames(2);
        assertTrue(device.show().contains("[door_25_number_open]"));
    }

    @Test
    public void doorAfterTodaysRevealDayStaysShutAndSaysWhenItOpens() {
        // On December 24, door 25 is one day early.
        Door25Scene door = calendarOn(24);
        tap(door);
        assertFalse(door.animating);
        // The refusal shows as a toast that gives the opening date.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("Door 25 opens on December 25.", text.getText().toString());
        // 200 frames later nothing has moved on: the same screen, the flag still unset, the number
        // still off.
        device.frames(200);
        assertTrue(device.screen() instanceof AdventScreen);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(device.activity()).getBoolean("doorRevealed202425", false));
        assertTrue(device.show().contains("[door_25_number_off]"));
    }

    @Test
    public void ferrisWheelStopsTurningOnceTheCalendarIsLeft() throws Exception {
        calendarOn(13);
        // Door 13 is searched for and tapped here, not the door 25 that calendarOn returns.
        Door13Scene door = (Door13Scene) find(device.stage().getRoot(), Door13Scene.class);
        tap(door); // the wheel turns every 500 ms
        assertTrue(device.framesUntil(LoadingScreen.class, 600));
        device.frames(2);
        // The drawable is sampled once the loading screen shows. Then 1200 ms of wall time pass,
        // enough for the wheel's 500 ms turns, so an unchanged drawable means the wheel stopped.
        Drawable shown = ((Image) door.wheelActor.getChild(0)).getDrawable();
        Thread.sleep(1200);
        device.frames(2);
        assertSame(shown, ((Image) door.wheelActor.getChild(0)).getDrawable());
    }

    /** The calendar on the given December day of 2024, for a user who has seen its tour. */
    private Door25Scene calendarOn(int day) {
        // Fixed at 10:00 on the given day; close undoes this.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 12, day, 10, 0).getMillis());
        // commit writes before the activity starts, so the tour is skipped from the first frame.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstPref", 0).edit().putBoolean("hasSeenTutorial", true).commit();
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        device.frames(200); // the intro's trees move away
        return (Door25Scene) find(device.stage().getRoot(), Door25Scene.class);
    }

    private void tap(DoorBase door) {
        Actor area = door.touchArea;
        // The touch area's centre goes from local to stage to screen coordinates; the x check
        // catches a door laid out off screen.
        Vector2 p = device.stage().stageToScreenCoordinates(area.localToStageCoordinates(new Vector2(area.getWidth() / 2, area.getHeight() / 2)));
        assertTrue(p.x > 0 && p.x < Device.WIDTH);
        device.tap(p.x, p.y);
        // Five frames let the stage handle the tap before the test checks anything.
        device.frames(5);
    }

    /** The back key as a finger presses it: held over a few frames, sent to the game even while a dialog shows (Device.back() would close the dialog). */
    private void back() {
        View view = ((AndroidGraphics) ((AndroidApplication) device.activity()).getGraphics()).getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Five frames between down and up make the press last as a held key would.
        device.frames(5);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Actor find(Group group, Class<?> type) {
        for (Actor a : group.getChildren()) {
            // Pre-order search: a matching group returns before its children are searched, and the
            // search gives null when nothing matches.
            if (type.isInstance(a)) return a;
            Actor f = a instanceof Group ? find((Group) a, type) : null;
            if (f != null) return f;
        }
        return null;
    }
}
