/*
 * Checks start-up against the local Server stub and Robolectric shadows. It covers the app-open
 * report and news dialog, the news URL under a script locale, ad loading, the daily reminder
 * alarm, the CloseApp alarm while paused, the remove-ads purchase and the reminder receiver's own
 * day check. The tests share static state: the server's news setting, AppState.interstitialDue,
 * the Joda clock and the ad counters. So each test reads counters before acting, and tearDown
 * resets the statics. Two helpers find a scheduled alarm by receiver class and a WebView inside a
 * dialog's view tree.
 */
package com.cydarix.adventcalendar2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.screens.AdventScreen;
import com.cydarix.adventcalendar2014.activities.AdventRevealActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import dialogs.NewsPage;
import host.Device;
import iab.IabHelper;
import iab.Purchase;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import server.Server;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private Device device;

    @After
    public void tearDown() throws Exception {
        // device stays null in tests that never start one, hence the guard.
        if (device != null) device.close();
        // Puts Joda back on the real clock after tests that fixed it.
        DateTimeUtils.setCurrentMillisSystem();
        Server.setNews(0);
        AppState.interstitialDue = "no"; // its start value, for the test classes that follow in this sandbox
    }

    @Test
    public void startUpReportCarriesTheStatsAndOpensTheNews() throws Exception {
        Server.start();
        Server.setNews(7);
        // The count taken before start lets the loop wait for exactly two new reports, whatever
        // earlier tests sent.
        int before = Server.requests("register_app_open.php").size();
        device = new Device().start(GamesActivity.class);
        // reported at start and again once the calendar's intro is over
        for (int i = 0; i < 900 && Server.requests("register_app_open.php").size() < before + 2; i++) device.frames(1);
        List<Map<String, String>> reports = Server.requests("register_app_open.php");
        // The newest report is the one sent after the intro, and its fields are checked.
        Map<String, String> report = reports.get(reports.size() - 1);
        assertEquals(Build.MODEL, report.get("device"));
        assertEquals("com.cydarix.adventcalendar2014", report.get("app"));
        assertEquals("1", report.get("intentOpen[com.cydarix.adventcalendar2014.GamesActivity]"));
        // udid must equal the advertising id the app computes, and must not be empty.
        assertEquals(AppUtils.getAdId(device.activity()), report.get("udid"));
        assertFalse(report.get("udid").isEmpty());
        WebView news = null;
        // Takes the first dialog still showing and searches its decor view for the news WebView;
        // news stays null if none is found.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (news == null && d.isShowing()) news = webView(d.getWindow().getDecorView());
        // Only the URL's start is fixed, because the parameters after it depend on the device and
        // locale.
        assertTrue(shadowOf(news).getLastLoadedUrl().startsWith(
                "https://www.newsportal.example/android/apps/advent_calendar_2020/mini_news_page.php?&app=com.cydarix.adventcalendar2014"));
    }

    @Test
    public void newsPageUrlKeepsAllItsParametersUnderAScriptLocale() {
        Locale before = Locale.getDefault();
        // Java's Locale.toString renders sr-Latn-RS as sr_RS_#Latn, which contains '#'. An
        // unencoded '#' would start the URL fragment, so the test checks both that locale survives
        // parsing and that the height parameter after it is still present.
        Locale.setDefault(Locale.forLanguageTag("sr-Latn-RS"));
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            NewsPage.showNewsPage(activity);
            Uri url = Uri.parse(shadowOf(webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl());
            assertEquals("sr_RS_#Latn", url.getQueryParameter("locale"));
            assertNotNull(url.getQueryParameter("height"));
        } finally {
            // The default locale is global to the JVM, so it is restored in finally even when an
            // assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void calendarSchedulesTheReminderShowsTheAdsAndArmsCloseAppWhilePaused() throws Exception {
        // Set before start so the calendar shows the interstitial; tearDown sets it back to "no".
        AppState.interstitialDue = "yes"; // as ResultScreen leaves it after the interstitial day's result
        InterstitialAd.shown.clear();
        // The ad stubs keep static load counters across tests, so only increases from these values
        // are checked.
        int banners = AdView.loads, openAds = AppOpenAd.loads;
        device = new Device().start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        device.frames(5);
        GamesActivity games = (GamesActivity) device.activity();
        assertEquals(View.VISIBLE, games.presentAdapter.adView.getVisibility());
        assertTrue(AdView.loads > banners);
        // Exactly one app-open ad request for this start.
        assertEquals(openAds + 1, AppOpenAd.loads); // asked for once when the process came to the foreground
        assertEquals(games.getString(R.string.admob_interstitial_key), InterstitialAd.shown.get(0));
        // the daily reminder at 20:00 is posted when its alarm fires
        ShadowAlarmManager alarms = shadowOf((AlarmManager) games.getSystemService(Context.ALARM_SERVICE));
        // Finds the alarm whose PendingIntent targets LocalNotification.
        ShadowAlarmManager.ScheduledAlarm reminder = alarm(alarms, LocalNotification.class);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.triggerAtTime);
        // The trigger's hour in the default time zone must be 20, and the alarm must repeat every
        // day.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval);
        // Firing delivers the broadcast, and two frames let the notification be posted.
        alarms.fireAlarm(reminder);
        device.frames(2);
        assertNotNull(shadowOf((NotificationManager) games.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(LocalNotification.NOTIFICATION_ID));
        // CloseApp is set for 10 minutes while the calendar is paused, and dropped when it resumes
        assertNull(alarm(alarms, CloseApp.class));
        // Opening the grid activity pauses GamesActivity, which is when CloseApp gets scheduled.
        device.tapActorUntil("main_button_reveal", 40, () -> device.activity() instanceof AdventRevealActivity);
        ShadowAlarmManager.ScheduledAlarm close = alarm(alarms, CloseApp.class);
        // The trigger must be about 600000 ms (10 minutes) after now, allowing 60000 ms of slack.
        assertTrue(Math.abs(close.triggerAtTime - System.currentTimeMillis() - 600000) < 60000);
        device.back();
        // Going back resumes the calendar, and the alarm must be gone, so alarm returns null.
        assertNull(alarm(alarms, CloseApp.class));
    }

    @Test
    public void boughtRemoveAdsHidesTheBanner() throws Exception {
        String sku = "com.cydarix.adventcalendar2014.removeads";
        // Granted before the app starts so that start-up sees the purchase.
        IabHelper.grantForTest(sku);
        try {
            device = new Device().start(GamesActivity.class);
            assertTrue(device.framesUntil(AdventScreen.class, 600));
            device.frames(5);
            GamesActivity games = (GamesActivity) device.activity();
            // The purchase must be stored as adsEnabled false in appPref, and the banner must be
            // GONE.
            assertFalse(games.getSharedPreferences("appPref", 0).getBoolean("adsEnabled", true));
            assertEquals(View.GONE, games.presentAdapter.adView.getVisibility());
        } finally {
            // Consumed in finally so later tests run without the purchase. Idling the main looper
            // runs whatever the consume posted there.
            new IabHelper(RuntimeEnvironment.getApplication()).consumeAsync(new Purchase(IabHelper.ITEM_TYPE_INAPP, sku, ""), (r, p) -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reminderIsPostedForTodayUnlessItsDoorIsOpen() {
        // The fixed clock puts the receiver at 20:00 on day 7.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 12, 7, 20, 0).getMillis());
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new LocalNotification().onReceive(app, new Intent(app, LocalNotification.class));
        Notification reminder = shadowOf(notifications).getNotification(LocalNotification.NOTIFICATION_ID);
        // The ticker text is day 7's string, and the content intent opens GamesActivity.
        assertEquals(app.getString(R.string.LOCAL_NOTIFICATION_ADVENT_DAY_7), reminder.tickerText.toString());
        assertEquals(GamesActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        notifications.cancelAll();
        // The key is the prefix, then the year, then the unpadded day, so day 7 gives a key ending
        // in 7. Once it is true, the receiver posts nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("doorRevealed20247", true).commit();
        new LocalNotification().onReceive(app, new Intent(app, LocalNotification.class));
        assertNull(shadowOf(notifications).getNotification(LocalNotification.NOTIFICATION_ID));
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent's saved intent names the receiver
     * class, or null if none does.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) return a;
        }
        return null;
    }

    /**
     * Depth-first search returning the first WebView or null; the loop condition also ends at
     * views that are not ViewGroups.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
