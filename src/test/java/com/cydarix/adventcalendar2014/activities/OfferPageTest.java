/*
 * Exercises the track offer page. The coin balance lives in offerPref under "count", and unlocked
 * tracks and the selection live in trackListPref. Clicking a locked row asks to spend 50 coins
 * when the user has them and asks nothing otherwise. A rewarded ad adds 50 coins. Both preference
 * files are read directly to check what the activity wrote.
 */
package com.cydarix.adventcalendar2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;
import billing.ListenerAdapter;
import com.cydarix.adventcalendar2014.R;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfferPageTest {
    private final Device device = new Device();
    private final SharedPreferences coins =
            RuntimeEnvironment.getApplication().getSharedPreferences("offerPref", Context.MODE_PRIVATE);
    private final SharedPreferences tracks =
            RuntimeEnvironment.getApplication().getSharedPreferences("trackListPref", Context.MODE_PRIVATE);

    @After
    public void close() throws Exception {
        device.close();
    }

    private void clickTrack(int i) {
        ListView list = (ListView) device.activity().findViewById(R.id.tracklist);
        // Clicks the visible child at i, with i as both position and id, then runs one frame so
        // the page reacts.
        list.performItemClick(list.getChildAt(i), i, i);
        device.frames(1);
    }

    private String row(int i) {
        ListView list = (ListView) device.activity().findViewById(R.id.tracklist);
        return ((TextView) list.getChildAt(i).findViewById(R.id.coin)).getText().toString();
    }

    @Test
    public void lockedTrackIsUnlockedFor50CoinsOnlyWhenTheUserHasThem() {
        // 60 coins pays for one 50-coin track and leaves 10, too few for the next.
        coins.edit().putInt("count", 60).commit();
        device.start(OfferPage.class);
        device.back();
        assertEquals("50 coins", row(1));
        clickTrack(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.frames(2);
        // 60 − 50 = 10, and track 1 is stored as unlocked and selected.
        assertEquals(10, coins.getInt("count", 0));
        assertTrue(tracks.getBoolean("tracklist1", false));
        assertEquals(1, tracks.getInt("selected", 0));
        assertEquals("Unlocked", row(1));
        assertEquals("Coins: 10", ((TextView) device.activity().findViewById(R.id.coincount)).getText().toString());

        // too few coins: nothing is asked or saved
        clickTrack(2);
        // No new dialog opens, so the latest dialog is the earlier confirmation, which is no
        // longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tracks.getBoolean("tracklist2", false));
        assertEquals(10, coins.getInt("count", 0));

        // a watched rewarded ad credits 50
        new ListenerAdapter(device.activity()).onUserEarnedReward(null);
        assertEquals(60, coins.getInt("count", 0));
    }
}
