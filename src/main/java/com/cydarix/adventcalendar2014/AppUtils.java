/*
 * Static helpers that read device facts and stored preferences, build the query URL used to fetch
 * app data, send analytics events and open a Facebook link share. buildDataUrl combines getAdId,
 * getScreenSizeLabel, getDensityName and getScreenSize with the locale, currency, version code and
 * API level to form one GET query string. Preferences come from separate files: "appPref" holds
 * the ad id and ad level, "downloadedState" holds the opened-door count, and "activityStats" holds
 * per-activity start counts. Both Facebook logging helpers catch and log any exception, so a
 * failing call never reaches the caller.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.flurry.android.FlurryAgent;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The type App utils.
 */
public final class AppUtils {

    /**
     * Twenty-five names, one for each index from 0 to 24, in a fixed order.
     */
    public static final String[] iconNames = {"decorate", "snowball", "catch", "grid", "melody", "biscuit", "flick", "bounce2", "decorate2", "bounce", "pop",
            "melody2", "trace", "snowball2", "expand", "bounce3", "react", "snowball3", "bounce4", "melody3",
            "pop2", "ring", "snowball4", "fly", "decorate3"};

    /**
     * This array matches iconNames entry for entry, except that indexes 8 and 24 use "decorate" in
     * place of "decorate2" and "decorate3".
     */
    public static final String[] iconNamesFallback = {"decorate", "snowball", "catch", "grid", "melody", "biscuit", "flick", "bounce2", "decorate", "bounce", "pop",
            "melody2", "trace", "snowball2", "expand", "bounce3", "react", "snowball3", "bounce4", "melody3",
            "pop2", "ring", "snowball4", "fly", "decorate"};

    /**
     * Gets screen size.
     *
     * @param context context
     * @return screen size
     */
    public static Point getScreenSize(Context context) {
        //Get window manager
        Point size = new Point();
        // The context must be able to return the window service, because the result is cast and
        // then used without a null check.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width and height come from the default display, so on a phone held upright x is usually
        // the smaller value.
        size.set(display.getWidth(), display.getHeight());

        return size;
    }

    /**
     * Gets screen size label.
     *
     * @param context context
     * @return screen size label
     */
    public static String getScreenSizeLabel(Context context) {
        String screenLabel = "Unknown";

        // The mask keeps only the size bits of screenLayout. An undefined size matches no case and
        // leaves the label as "Unknown".
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenLabel = "Large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenLabel = "Extra Large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenLabel = "Normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenLabel = "Small";
                break;
        }
        return screenLabel;
    }

    /**
     * Gets ad id.
     *
     * @param context context
     * @return ad id
     */
    public static String getAdId(Context context) {
        // An empty string is returned when no "AD_ID" has been stored yet.
        SharedPreferences prefs = context.getSharedPreferences("appPref", Context.MODE_PRIVATE); // 0 - for private mode
        return prefs.getString("AD_ID", "");
    }

    /**
     * Builds the data url.
     *
     * @param context context
     * @return data url
     */
    public static String buildDataUrl(Context context) {
        Locale current = Locale.getDefault();

        String udid = getAdId(context);
        if (udid == null) {
            udid = "";
        }

        // The base query already has present=25, and the app's package name is added to it. Every
        // later parameter is appended with a leading '&'.
        String dataUrl = "https://www.calendar-data.example/android/apps/advent_calendar_2020/get_all_app_data.php?present=25" + "&app=" + context.getPackageName();
        dataUrl += "&version=";
        int versionCode = 0;
        // If the package lookup throws, the exception is printed and the version stays 0, so the
        // URL still gets built.
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        dataUrl += versionCode;
        dataUrl += "&lang=" + current.getLanguage();
        // For a US English default this gives lang=en and locale=en_US.
        dataUrl += "&locale=" + current.toString();
        dataUrl += "&udid=" + udid;
        // The label is encoded because "Extra Large" contains a space; the space becomes '+',
        // giving size=Extra+Large.
        dataUrl += "&size=" + URLEncoder.encode(getScreenSizeLabel(context));
        dataUrl += "&density=" + getDensityName(context);
        // The Currency object's string form is appended, for example USD for a US locale.
        dataUrl += "&currency=" + NumberFormat.getInstance().getCurrency();
        dataUrl += "&apiLevel=" + Build.VERSION.SDK_INT;
        // getScreenSize is called once for the width and again for the height, so the display is
        // queried twice.
        dataUrl += "&width=" + getScreenSize(context).x;
        dataUrl += "&height=" + getScreenSize(context).y;
        Log.e("Hey", dataUrl);
        return dataUrl;
    }

    /**
     * Gets density name.
     *
     * @param context context
     * @return density name
     */
    public static String getDensityName(Context context) {
        int densDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Only exact low, medium and high densities get their own names. Any other value,
        // including tvdpi or xxhdpi, falls through to "xhdpi".
        if (densDpi == DisplayMetrics.DENSITY_LOW)
            return "ldpi";
        else if (densDpi == DisplayMetrics.DENSITY_MEDIUM)
            return "mdpi";
        else if (densDpi == DisplayMetrics.DENSITY_HIGH)
            return "hdpi";
        else
            return "xhdpi";
    }

    /**
     * Gets doors opened.
     *
     * @param context context
     * @return doors opened
     */
    public static int getDoorsOpened(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("downloadedState", Context.MODE_PRIVATE); // 0 - for private mode
        // The count is 1 when nothing has been stored yet, not 0.
        return prefs.getInt("numDoorsOpened", 1);
    }

    /**
     * Log facebook event.
     *
     * @param context    context
     * @param event_name event name
     */
    public static void logFacebookEvent(Context context, String event_name) {
        try {
            // A new logger is created for each call.
            com.facebook.appevents.AppEventsLogger.newLogger(context).logEvent(event_name);
        } catch (Exception e) {
            Log.e("Facebook Exception", e.toString());
        }
    }

    /**
     * Log facebook event with bundle.
     *
     * @param context    context
     * @param event_name event name
     * @param bundle     bundle
     */
    public static void logFacebookEventWithBundle(Context context, String event_name, Bundle bundle) {
        try {
            com.facebook.appevents.AppEventsLogger.newLogger(context).logEvent(event_name, bundle);
        } catch (Exception e) {
            Log.e("Facebook Exception", e.toString());
        }
    }

    /**
     * Log activity start.
     *
     * @param activity activity
     */
    public static void logActivityStart(android.app.Activity activity) {
        String className = activity.getClass().getName();
        // The Flurry event name is the full class name followed by " start".
        FlurryAgent.logEvent(className + " start");

        SharedPreferences prefs = activity.getSharedPreferences("activityStats", Context.MODE_PRIVATE); // 0 - for private mode
        // The counter key is the class name with "count" appended; for example, a class named
        // a.b.Main uses "a.b.Maincount". It starts at 0 when the key is missing.
        int numAct = prefs.getInt(className + "count", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(className + "count", numAct + 1);
        // commit writes the change synchronously before the method returns.
        prefsEditor.commit();
    }

    /**
     * Gets ad level: the "adLevel" value in "appPref", 1 (banner shown) while none is stored.
     *
     * @param context context
     * @return ad level, 0 for no banner
     */
    public static int getAdLevel(Context context) {
        return context.getSharedPreferences("appPref", Context.MODE_PRIVATE).getInt("adLevel", 1);
    }

    //****************** Share stuff ************************

    /**
     * Share link.
     *
     * @param context context
     * @param url     url
     */
    public static void shareLink(Context context, String url) {
        // The cast requires the passed context to be an Activity; any other context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        com.facebook.internal.FacebookDialogBase<ShareContent, Object> facebookShareDialog = new com.facebook.share.widget.ShareDialog(activity);
        facebookShareDialog.registerCallback(new com.facebook.internal.CallbackManagerImpl(), new FacebookShareCallback());

        // If the share dialog cannot be shown, nothing is built or displayed.
        if (com.facebook.share.widget.ShareDialog.canShow()) {
            ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
            activity.getString(R.string.SHORT_APP_NAME);
            Log.w("ShareLinkContent$b", "This method does nothing. ContentTitle is deprecated in Graph API 2.9.");
            Log.w("ShareLinkContent$b", "This method does nothing. ContentDescription is deprecated in Graph API 2.9.");
            Uri.parse("https://www.calendar-data.example/images/Advent2017Image.png");
            Log.w("ShareLinkContent$b", "This method does nothing. ImageUrl is deprecated in Graph API 2.9.");
            // The URL passed by the caller is the only value set on the link content that gets
            // shown.
            linkBuilder.setContentUrl(Uri.parse(url));
            facebookShareDialog.show(linkBuilder.build());
        }
    }
    //***************** END FACEBOOK SHARE CODE *************************


}
