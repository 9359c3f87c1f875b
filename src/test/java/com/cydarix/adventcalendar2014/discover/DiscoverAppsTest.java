/*
 * Covers the other-apps list. It loads from the server feed, opens a store link when a row is
 * tapped, and falls back to a cache when offline. With no cache while offline it shows errors.
 * ImageLoader is also tested on its own: an icon whose fetch failed while the server was down must
 * be fetched again when displayed later. The test watches the loader's worker thread by its state
 * and interrupts it at the end.
 */
package com.cydarix.adventcalendar2014.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.screens.AdventScreen;
import app.screens.InfoScreen;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.R;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class DiscoverAppsTest {
    private Device device;

    @After
    public void tearDown() throws Exception {
        // device is only set by the first test, hence the guard.
        if (device != null) device.close();
    }

    @Test
    public void otherAppsListTheFeedOpenLinksAndStayOffline() throws Exception {
        device = new Device().start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // The info screen holds the icon that opens the other-apps list.
        device.tapActorUntil("main_button_info_off", 40, () -> device.screen() instanceof InfoScreen);
        openOtherApps();
        // Up to 300 frames for the feed to arrive and show Star Gazer in the dump.
        for (int i = 0; i < 300 && !device.show().contains("Star Gazer"); i++) device.frames(1);
        String shown = device.show();
        // Title, category and description of the feed entries appear quoted in the dump.
        assertTrue(shown, shown.contains("\"Snowman Maker\"") && shown.contains("\"Lifestyle\"")
                && shown.contains("\"Name the stars above you on a clear night.\""));
        ListView list = device.activity().findViewById(R.id.list);
        // The first row, Snowman Maker, starts a VIEW intent for its store page, recorded on the
        // application's shadow.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.snowman", link.getDataString());
        // offline the list comes from the cache
        device.back();
        // Offline, the reopened list must still show Star Gazer from the cache the first visit
        // wrote.
        shadowOf((ConnectivityManager) device.activity().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openOtherApps();
        assertTrue(device.show().contains("\"Star Gazer\""));
    }

    @Test
    public void offlineWithoutCacheTellsTheConnectionIsNeeded() {
        Context app = RuntimeEnvironment.getApplication();
        // Offline before the activity exists and with no cache yet, so it toasts
        // CONNECTION_REQUIRED and shows the network error text.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DiscoverApps apps = Robolectric.setupActivity(DiscoverApps.class);
        assertEquals(app.getString(R.string.CONNECTION_REQUIRED_MESSAGE), ShadowToast.getTextOfLatestToast());
        TextView error = apps.findViewById(R.id.textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.ERROR_REGISTERING_NETWORK_MESSAGE), error.getText().toString());
    }

    @Test
    public void anIconThatFailedToLoadIsFetchedWhenShownAgain() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageLoader loader = new ImageLoader(activity);
        ImageView icon = new ImageView(activity);
        String url = "https://www.discover-apps.example/images/icon_blue.png";
        icon.setTag(url);
        Server.stop();
        try {
            loader.displayImage(icon, url);
            // Waits up to 200 × 10 ms for the worker to reach WAITING, so the failed fetch has
            // finished before the server restarts.
            for (int i = 0; i < 200 && loader.worker.getState() != Thread.State.WAITING; i++) Thread.sleep(10);
        } finally {
            // Restarted in finally so a failure never leaves later steps without a server.
            Server.start();
        }
        // With the server back, a second display of the same URL must fetch again instead of
        // keeping the failure.
        loader.displayImage(icon, url); // the list shows the row again, the server is back
        // until the 96 px icon from the server shows, not the 48 px placeholder
        for (int i = 0; i < 300 && height(icon) != 96; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(96, height(icon));
        // Ends the worker thread, which would otherwise keep waiting.
        loader.worker.interrupt();
    }

    private static int height(ImageView view) {
        // Returns 0 when no bitmap is shown, so the poll keeps going until the 96 px icon replaces
        // the 48 px placeholder.
        Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
        return shown == null ? 0 : shown.getHeight();
    }

    private void openOtherApps() {
        assertTrue(device.tapActorUntil("our_apps_icon", 40, () -> device.activity() instanceof DiscoverApps));
    }
}
