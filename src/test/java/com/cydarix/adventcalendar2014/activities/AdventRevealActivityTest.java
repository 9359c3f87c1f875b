/*
 * Tests the door grid activity: how a tile opens for a door already marked revealed, and which
 * tiles the fixed clock allows. Each test fixes the Joda clock, and tearDown puts it back.
 * openGrid taps the calendar's reveal button until the grid activity is in front.
 */
package com.cydarix.adventcalendar2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.R;
import host.Device;
import app.screens.AdventScreen;
import app.screens.LoadingScreen;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdventRevealActivityTest {
    private Device device;

    @After
    public void tearDown() throws Exception {
        if (device != null) device.close();
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void openDoorsTileRevealsAndStaysRevealed() throws Exception {
        // Noon on day 10, so tile 10 is the last one due.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 12, 10, 12, 0).getMillis());
        device = new Device().start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // door 3 is opened (as its game does), then the calendar shows again
        PreferenceManager.getDefaultSharedPreferences(device.activity()).edit().putBoolean("doorRevealed20243", true).commit();
        openGrid();
        device.back();
        // Back goes through LoadingScreen before the calendar shows again, and only after that
        // reload does the tile count show the revealed door.
        assertTrue(device.framesUntil(LoadingScreen.class, 60));
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // Door 3 counts as one of the 25 tiles.
        assertTrue(device.show().contains("\"1/25 tiles\""));
        openGrid();
        device.click("tv_3");
        // Clicking hides the tile; the second openGrid checks that the hidden state persists
        // across visits.
        assertEquals(View.INVISIBLE, device.activity().findViewById(R.id.tv_3).getVisibility());
        device.back();
        openGrid();
        assertEquals(View.INVISIBLE, device.activity().findViewById(R.id.tv_3).getVisibility());
    }

    @Test
    public void tilesFollowTheDecemberDay() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 12, 10, 12, 0).getMillis());
        Activity grid = Robolectric.setupActivity(AdventRevealActivity.class);
        // Tile 11 is past the clock's day and shows the early-attempt message; tile 10 shows the
        // reveal message formatted with 10.
        grid.findViewById(R.id.tv_11).performClick();
        assertEquals(grid.getString(R.string.EARLY_ATTEMPT_MESSAGE), message());
        grid.findViewById(R.id.tv_10).performClick();
        assertEquals(String.format(grid.getString(R.string.EARLY_REVEAL_MESSAGE), 10), message());
        // in January every tile is open
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 1, 2, 12, 0).getMillis());
        grid = Robolectric.setupActivity(AdventRevealActivity.class);
        grid.findViewById(R.id.tv_24).performClick();
        assertEquals(String.format(grid.getString(R.string.EARLY_REVEAL_MESSAGE), 24), message());
    }

    private void openGrid() {
        // Taps the reveal actor up to 40 times until the grid activity is current.
        assertTrue(device.tapActorUntil("main_button_reveal", 40, () -> device.activity() instanceof AdventRevealActivity));
    }

    private static String message() {
        // Reads tv_msg from the newest dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }
}
