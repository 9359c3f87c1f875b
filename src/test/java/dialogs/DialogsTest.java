/*
 * Exercises the rating and share dialogs: one test drives the whole app through Device from the
 * calendar to the feedback mail, and the others build a bare Activity, click dialog buttons
 * directly, and check the Intent started and the preference flags left behind.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.activities.AdventRevealActivity;
import app.screens.AdventScreen;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import smtp.SmtpServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Device device;

    @After
    public void tearDown() throws Exception {
        // JUnit makes a new instance per test, so device stays null in the tests that never start
        // one.
        if (device != null) device.close();
    }

    @Test
    public void rateNoSendsTypedFeedbackByMail() throws Exception {
        SmtpServer.start();
        // received is static, so it is emptied to make index 0 below this test's mail.
        SmtpServer.received.clear();
        // The count has to be stored before start() creates the launcher activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppLaunched", 0).edit().putLong("launch_count", 2).commit();
        device = new Device().start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // the calendar comes back for the third time: it asks for a rating
        device.tapActorUntil("main_button_reveal", 40, () -> device.activity() instanceof AdventRevealActivity);
        // The clicks below expect the rating dialog once the reveal is backed out of; the ten
        // frames let the main looper show it.
        device.back();
        device.frames(10);
        assertTrue(device.click("ratecancelButton"));
        assertTrue(device.type("feedbackcontent", "More snow, please"));
        assertTrue(device.click("ratesendfeedback"));
        // The mail may arrive after the click returns, so single frames run until it does, at most
        // 300; if none comes, get(0) fails the test.
        for (int i = 0; i < 300 && SmtpServer.received.isEmpty(); i++) device.frames(1);
        SmtpServer.Mail mail = SmtpServer.received.get(0);
        assertEquals("feedback@mail.example", mail.to.get(0));
        assertTrue(mail.data.contains("Subject: Advent Calendar feedback"));
        assertTrue(mail.data.contains("More snow, please"));
    }

    @Test
    public void rateYesOpensTheStoreOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new RateDialog(activity).findViewById(R.id.rateyesButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rateyesYesButton).performClick();
        // Robolectric records the Intent instead of launching anything, and this reads it back.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.adventcalendar", store.getDataString());
        assertTrue(activity.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
    }

    @Test
    public void rateYesWithoutAStoreAppJustCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here handles market: links
        RateYesDialog dialog = new RateYesDialog(activity);
        dialog.findViewById(R.id.rateyesYesButton).performClick();
        // With checkActivities on, Robolectric throws when no activity handles the Intent; the
        // dialog is still expected to close and set the flag.
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
    }

    @Test
    public void shareDialogSharesTheMessageAndCountsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NewsPage.showShareDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareFacebookButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.FACEBOOK_FEED_MESSAGE_DEFAULT), share.getStringExtra(Intent.EXTRA_TEXT));
        // The share is also counted in activityStats, from 0 to 1, under a key naming the channel.
        assertEquals(1, activity.getSharedPreferences("activityStats", 0).getInt("hasDone[MVShare-Facebook]", 0));
    }
}
