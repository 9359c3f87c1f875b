package com.cydarix.adventcalendar2014.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class DiscoverAppsTest {
    private Device device;

    @After
    public void tearDown() throws Exception {
        if (device != null) device.close();
    }

    @Test
    public void otherAppsListTheFeedOpenLinksAndStayOffline() throws Exception {
        device = new Device().start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        device.tapActorUntil("main_button_info_off", 40, () -> device.screen() instanceof InfoScreen);
        openOtherApps();
        for (int i = 0; i < 300 && !device.show().contains("Star Gazer"); i++) device.frames(1);
        String shown = device.show();
        assertTrue(shown, shown.contains("\"Snowman Maker\"") && shown.contains("\"Lifestyle\"")
                && shown.contains("\"Name the stars above you on a clear night.\""));
        ListView list = device.activity().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.snowman", link.getDataString());
        // offline the list comes from the cache
        device.back();
        shadowOf((ConnectivityManager) device.activity().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openOtherApps();
        assertTrue(device.show().contains("\"Star Gazer\""));
    }

    @Test
    public void offlineWithoutCacheTellsTheConnectionIsNeeded() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DiscoverApps apps = Robolectric.setupActivity(DiscoverApps.class);
        assertEquals(app.getString(R.string.CONNECTION_REQUIRED_MESSAGE), ShadowToast.getTextOfLatestToast());
        TextView error = apps.findViewById(R.id.textview);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.ERROR_REGISTERING_NETWORK_MESSAGE), error.getText().toString());
    }

    private void openOtherApps() {
        assertTrue(device.tapActorUntil("our_apps_icon", 40, () -> device.activity() instanceof DiscoverApps));
    }
}
