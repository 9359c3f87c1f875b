/*
 * Runs the day's-present flow against the local Server stub. LoadingScreen pulls the present list
 * into appPref1..25 and downloadedState. Skipping a game opens ViewApp with that present's details
 * and reports a view. Present 26 is fetched live and cached, the e-mail button goes through
 * ChooseMailClient, and a stopped server shows the error layout. Server requests arrive off the
 * main thread, so counts are taken before acting and arrived polls for newer ones.
 */
package com.cydarix.adventcalendar2014.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.calendar.AdventCalendarGame;
import app.screens.BaseScreen;
import app.screens.LoadingScreen;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.LoadViewApp;
import com.cydarix.adventcalendar2014.R;
import host.Device;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Server;

/** The day's present: the list from the server into prefs, the present page, present 26, e-mail share, offline. */
@RunWith(RobolectricTestRunner.class)
public class ViewAppTest {
    private final Device device = new Device();

    @After
    public void close() throws Exception {
        device.close();
        // One test stops the server, so it is restarted after every test.
        Server.start();
    }

    private String text(int id) {
        return ((TextView) device.activity().findViewById(id)).getText().toString();
    }

    private int bitmapHeight(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight();
    }

    /** The app as started, then LoadViewApp opened for present n. */
    private void openPresent(int n) {
        device.start(GamesActivity.class);
        device.frames(10);
        // The present number travels in the presentNumber extra; 30 frames let LoadViewApp load it
        // and hand over to ViewApp.
        device.activity().startActivity(new Intent(device.activity(), LoadViewApp.class).putExtra("presentNumber", n));
        device.frames(30);
    }

    /** The parameters of the newest request to the call once more than `before` have arrived. */
    private static Map<String, String> arrived(String call, int before) throws InterruptedException {
        // Polls up to 100 × 50 ms (5 s). If nothing new arrives it returns the newest older
        // request, and with none at all get(-1) throws.
        for (int i = 0; i < 100 && Server.requests(call).size() <= before; i++) Thread.sleep(50);
        List<Map<String, String>> requests = Server.requests(call);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void listDownloadsIntoPrefsAndSkippingAGameShowsItsPresent() throws InterruptedException {
        device.start(GamesActivity.class);
        // Counts taken before the present opens, for arrived to compare against.
        int views = Server.requests("register_app_view.php").size();
        int opens = Server.requests("register_app_store_view.php").size();
        AdventCalendarGame game = (AdventCalendarGame) device.game();
        // Framed as day 3's game; framesUntil waits up to 600 frames for any BaseScreen.
        game.setScreen(new LoadingScreen(game, 3)); // day 3's game, as its door opens it
        assertTrue(device.framesUntil(BaseScreen.class, 600));
        // the list as the server sends it for present=25: presents 1..25 in appPref1..25
        assertEquals("Christmas Eve Story", device.activity().getSharedPreferences("appPref25", 0).getString("appTitle", ""));
        // The list download stores nothing for a 26th present, so getInt returns its default 0.
        assertEquals(0, device.activity().getSharedPreferences("appPref26", 0).getInt("appPresentNo", 0));
        assertEquals(25, device.activity().getSharedPreferences("downloadedState", 0).getInt("numDoorsOpened", 0));

        // Skipping the game goes straight to the present page.
        assertTrue(device.tapActor("skip_off"));
        device.frames(60);
        ViewApp page = (ViewApp) device.activity();
        assertEquals("Gingerbread Builder", text(R.id.title));
        assertEquals("By Sugar Beam", text(R.id.developer));
        assertEquals("Build gingerbread houses piece by piece and decorate them with icing.", text(R.id.description));
        // The logo bitmap is 96 px high, and the view with id 12346 must be visible and 320 px
        // high.
        assertEquals(96, bitmapHeight((ImageView) page.findViewById(R.id.logo)));
        assertEquals(View.VISIBLE, page.findViewById(12346).getVisibility());
        assertEquals(320, bitmapHeight((ImageView) page.findViewById(12346)));
        // The view report carries present 3 and its package id.
        Map<String, String> view = arrived("register_app_view.php", views);
        assertEquals("3", view.get("present"));
        assertEquals("com.example.present3", view.get("applicationPackageID"));

        // The download button opens the store details page for the package and also sends a
        // store-view report.
        page.findViewById(R.id.downloadView).performClick();
        assertEquals("https://play.example/store/apps/details?id=com.example.present3",
                shadowOf(page).getNextStartedActivity().getDataString());
        assertEquals("com.example.present3", arrived("register_app_store_view.php", opens).get("applicationPackageID"));
    }

    @Test
    public void presentTwentySixIsFetchedLive() {
        openPresent(26);
        assertTrue(device.activity() instanceof ViewApp);
        assertEquals("New Year Sparkler", text(R.id.title));
        assertEquals("By Bright Baubles", text(R.id.developer));
        // Opening present 26 marks door 26 revealed in the default prefs and stores its id in
        // appPref26.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(device.activity()).getBoolean("doorRevealed202426", false));
        assertEquals("com.example.present26", device.activity().getSharedPreferences("appPref26", 0).getString("appId", ""));
        // Back from the page must land on GamesActivity, not on LoadViewApp.
        device.back();
        assertTrue(device.activity() instanceof GamesActivity);
    }

    @Test
    public void presentTwentySixOfflineShowsTodaysCachedCopy() {
        openPresent(26);
        device.back();
        // A null active network makes the device offline, so this second load must use the copy
        // cached by the first.
        shadowOf((ConnectivityManager) device.activity().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        device.activity().startActivity(new Intent(device.activity(), LoadViewApp.class).putExtra("presentNumber", 26));
        device.frames(30);
        assertEquals("New Year Sparkler", text(R.id.title));
        assertEquals(View.VISIBLE, device.activity().findViewById(R.id.scrollview).getVisibility());
    }

    @Test
    public void emailShareListsTheMailAppsAndSendsToTheChosenOne() {
        // Registers two apps that resolve ACTION_SEND with text/html. The chooser must list only
        // com.example.mail, which then receives the mail.
        for (String app : new String[] {"com.example.mail", "com.facebook.katana"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = info.activityInfo.processName = app;
            info.activityInfo.name = app + ".Compose";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = app;
            info.nonLocalizedLabel = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), info);
        }
        openPresent(5);
        device.click("apppageemailbutton");
        device.frames(2);
        ChooseMailClient chooser = (ChooseMailClient) device.activity();
        ListView list = chooser.findViewById(R.id.shareListView);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds the row. Clicking it starts the send aimed at that component, with
        // subject and body built from present 5's title, and finishes the chooser.
        list.getAdapter().getView(0, null, list).performClick();
        Intent sent = shadowOf(chooser).getNextStartedActivity();
        assertEquals("com.example.mail.Compose", sent.getComponent().getClassName());
        assertEquals("Tinsel Tangle via Advent Calendar 2024", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Today's present in my Advent Calendar: Tinsel Tangle, free on Android!\n\nhttps://share.example/adventapp2024",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void withoutTheServerThePageShowsTheConnectionMessage() {
        device.start(GamesActivity.class);
        // Stopped after start, so start-up's own requests succeed and only LoadViewApp meets the
        // stopped server.
        Server.stop();
        device.activity().startActivity(new Intent(device.activity(), LoadViewApp.class).putExtra("presentNumber", 26));
        device.frames(30);
        // The error layout shows, the scroll view is GONE, and the no-connection text is set.
        assertEquals(View.VISIBLE, device.activity().findViewById(R.id.errorlayout).getVisibility());
        assertEquals(View.GONE, device.activity().findViewById(R.id.scrollview).getVisibility());
        assertEquals(device.activity().getString(R.string.NO_CONNECTION_MESSAGE), text(R.id.errormessage));
    }
}
