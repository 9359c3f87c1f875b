/*
 * Shows a news web page in an AlertDialog that holds a WebView. The URL is the portal's mini news
 * page plus query parameters: package name, version code, language, locale, advertising id, screen
 * size label, density, currency, API level, and screen width and height. Links to the portal's own
 * host load inside the WebView, and links to any other host go to an ACTION_VIEW intent. The share
 * helper only constructs a ShareDialog, which shows itself.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydarix.adventcalendar2014.AppUtils;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Code to handle display of a news webpage inside a webview dialog.
 */
public final class NewsPage {
    public static void showNewsPage(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        WebView webview = new WebView(context);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false keeps the page in the WebView. A URL with no host, such as a
                // mailto link, gives a null host and is sent outward.
                if ("www.newsportal.example".equals(Uri.parse(url).getHost())) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
        });
        Locale locale = Locale.getDefault();
        String adId = AppUtils.getAdId(context);
        String baseUrl = "https://www.newsportal.example/android/apps/advent_calendar_2020/mini_news_page.php?&app=" + context.getPackageName();
        // A missing advertising id becomes an empty udid value, not the text null.
        String udid = adId == null ?  "" : adId;
        StringBuilder sb = new StringBuilder();
        sb.append("&version=");
        int appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = 0;
        }
        sb.append(appVersion);
        // Parameters are appended in a fixed order. The locale and the size label pass through URLEncoder.
        String pageUrl = baseUrl + sb.toString() + "&lang=" + locale.getLanguage() + "&locale=" + URLEncoder.encode(locale.toString()) + "&udid=" + udid + "&size=" + URLEncoder.encode(AppUtils.getScreenSizeLabel(context)) + "&density=" + AppUtils.getDensityName(context) + "&currency=" + NumberFormat.getInstance().getCurrency() + "&apiLevel=" + Build.VERSION.SDK_INT + "&width=" + AppUtils.getScreenSize(context).x + "&height=" + AppUtils.getScreenSize(context).y;
        Log.e("Hey", pageUrl);
        webview.loadUrl(pageUrl);
        builder.setView(webview);
        builder.show();
    }


    public static void showShareDialog(Context context) {
        // No reference is kept, because the ShareDialog constructor shows the dialog itself.
        new ShareDialog(context);
    }
}
