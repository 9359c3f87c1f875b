/*
 * Downloads one app's JSON description from a URL and copies its fields into an AppData that the
 * calling AppInfoDownloadTask returns. parse reads the whole response into memory, builds a
 * JSONObject, then maps each key to a field, turning empty numeric strings into zero. Between
 * stages it checks whether the owning task was cancelled and, if so, throws
 * TaskCancelledException, which can leave app partly filled. The task must be non-null, because
 * both the cancellation checks and the progress reporting call it.
 */
package app.download;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.TaskCancelledException;

/**
 * Class used to load an app and parse it from a JSON content
 *
 */
public final class AppJsonParser {
    private AppInfoDownloadTask task;
    /**
     * Holds the parsed response and is used only within parse.
     */
    private JSONObject json;
    public AppData app;

    /**
     * Initialize the app parser, specifying an app-specific parsing task
     *
     * @param task the task to be used for progress reporting etc.
     */
    public AppJsonParser(AppInfoDownloadTask task) {
        this.task = task;
        app = new AppData();
    }

    private void checkCancelled() throws TaskCancelledException {
        if (task.isCancelled()) {
            throw new TaskCancelledException();
        }
    }

    /**
     * Downloads and parses an app from the given URL
     *
     * @param url the URL from which the app is to be downloaded
     * @throws TaskCancelledException if task is cancelled from other code
     * @throws IOException            if downloading failed
     * @throws JSONException          if parsing failed
     * @post app contains parsing result
     */
    public final void parse(URL url) throws TaskCancelledException, IOException, JSONException {
        // Checked before any network work, so a task that was cancelled early never opens a
        // connection.
        checkCancelled();
        task.reportProgress(new Integer(0));
        InputStream is = url.openConnection().getInputStream();
        InputStream in = new BufferedInputStream(is);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the response in reads of up to 50 bytes until read returns -1 at the end of the
        // stream.
        byte[] buf = new byte[50];
        int len;
        while ((len = in.read(buf, 0, buf.length)) != -1) {
            out.write(buf, 0, len);
        }

        // Decodes the bytes with the platform's default charset.
        String jsonString = new String(out.toByteArray());
        Log.e("JSON", jsonString);
        checkCancelled();
        json = new JSONObject(jsonString);
        // app is public, so other code may have set it to null since construction; a fresh object
        // replaces it in that case.
        if (app == null) {
            app = new AppData();
        }

        checkCancelled();
        // getString throws JSONException when a key is absent, so every key read below is
        // required. An empty value maps to 0, so "" gives 0 and "7" gives 7.
        String presentNumberString = json.getString("presentNumber");
        if (presentNumberString.length() == 0) {
            app.presentNumber = 0;
        } else {
            app.presentNumber = Integer.parseInt(presentNumberString);
        }

        app.appId = json.getString("applicationID");
        Log.e("JsonParser", "applicationID " + app.appId);
        app.title = json.getString("title");
        app.developer = json.getString("developer");
        app.description = json.getString("description");
        app.whyWeLikeIt = json.getString("whyWeLikeIt");
        // Prices and the rating follow the same rule: an empty string gives 0.0, otherwise
        // Double.parseDouble is used, so "1.99" gives 1.99.
        String originalPrice = json.getString("originalPrice");
        if (originalPrice.length() == 0) {
            app.originalPrice = 0.0D;
        } else {
            app.originalPrice = Double.parseDouble(originalPrice);
        }

        String currentPrice = json.getString("currentPrice");
        if (currentPrice.length() == 0) {
            app.currentPrice = 0.0D;
        } else {
            app.currentPrice = Double.parseDouble(currentPrice);
        }

        app.iconUrl = json.getString("iconURL");
        String userRating = json.getString("msUserRating");
        if (userRating.length() == 0) {
            app.userRating = 0.0D;
        } else {
            app.userRating = Double.parseDouble(userRating);
        }

        String userRatingCount = json.getString("msUserRatingCount");
        if (userRatingCount.length() == 0) {
            app.ratingCount = 0;
        } else {
            app.ratingCount = Integer.parseInt(userRatingCount);
        }

        app.link = json.getString("link");
        JSONArray screenshots;
        // Compares the raw string, not the parsed number. "14" reads the key screenshotUrls, while
        // any other value, including "014", which parses to the same 14, reads appScreenshotUrls.
        if (presentNumberString.equals("14")) {
            screenshots = json.getJSONArray("screenshotUrls");
        } else {
            screenshots = json.getJSONArray("appScreenshotUrls");
        }

        // Sized from the JSON array, so an empty JSON array yields an empty, non-null array.
        app.screenshots = new String[screenshots.length()];

        int i;
        for (i = 0; i < screenshots.length(); ++i) {
            app.screenshots[i] = screenshots.getString(i);
        }

        screenshots = json.getJSONArray("screenshotsLandscape");
        app.landscapeScreenshots = new String[screenshots.length()];

        for (i = 0; i < screenshots.length(); ++i) {
            app.landscapeScreenshots[i] = screenshots.getString(i);
        }

        // A cancellation that arrives during field mapping still throws here, even though app is
        // fully filled by now.
        checkCancelled();
    }
}
