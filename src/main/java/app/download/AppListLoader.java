/*
 * Downloads a JSON array of app entries over HTTP and turns each entry into an AppData appended to
 * apps. It runs for either an AppDownloadTask or an AlarmDownloadTask, and mode records which one,
 * so cancellation checks go to the right task and progress is reported only in app mode. fetchApps
 * checks for cancellation before the request, before parsing, for each entry and at the end,
 * throwing TaskCancelledException.
 */
package app.download;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TaskCancelledException;

public final class AppListLoader {
    public ArrayList<AppData> apps = new ArrayList();
    /**
     * Starts TRUE; the only change in this class sets it to FALSE when the server answers 304.
     */
    public Boolean modified = Boolean.TRUE;
    /**
     * Written here only when the request fails, and then reset to an empty string.
     */
    public String lastModified = "";
    /**
     * Either "app" or "service". It chooses which of the two task fields is used, since only one
     * of them is ever set.
     */
    private String mode = "app";
    private AppDownloadTask appTask;
    private AlarmDownloadTask serviceTask;
    private JSONArray jsonApps;

    /**
     * Leaves mode as "app"; serviceTask stays null.
     */
    public AppListLoader(AppDownloadTask task) {
		appTask=task;
	}
    /**
     * Switches mode to "service"; appTask stays null.
     */
    public AppListLoader(AlarmDownloadTask task) {
    	mode = "service";
		serviceTask=task;
	}

    private void checkCancelled() throws TaskCancelledException {
        if (mode.equalsIgnoreCase("app")) {
            if (appTask.isCancelled()) throw new TaskCancelledException();
        } else if (serviceTask.isCancelled()) throw new TaskCancelledException();

    }

    /**
     * Any failure while connecting or reading is caught, leaving json as the empty string, so new
     * JSONArray("") then throws JSONException; a 304 instead skips parsing. Entries are appended,
     * so a second call adds to the list from the first.
     */
    @SuppressWarnings("resource")
	public void fetchApps(URL url,final String modifiedSince) throws TaskCancelledException, IOException, JSONException {
    	
    	checkCancelled();

		String json = "";
		InputStream is = null;
		
		// Progress is reported only in app mode, as 0 before connecting.
		if (this.mode.equalsIgnoreCase("app"))
			appTask.reportProgress(0);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// A non-empty modifiedSince must be a millisecond timestamp. Any other text makes
			// Long.parseLong throw.
			if (!modifiedSince.equals("")) {
				conn.setRequestProperty("If-Modified-Since", new Date(Long
						.parseLong(modifiedSince)).toString());
			}
			// Starts the query
			conn.connect();
			is = conn.getInputStream();

			// Convert the InputStream into a string
			final int response = conn.getResponseCode();
			// On 304, modified becomes FALSE and json is null, so parsing is skipped and apps
			// is left as it was.
			if (response == 304) {
				Log.i("JsonParser", "Error: " + response);
				modified = Boolean.FALSE;
				// Unchanged list: nothing to parse
				json = null;
			} else {
				// Copies the body in 50-byte chunks into memory, then decodes it with the platform
				// default charset.
				final BufferedInputStream bis = new BufferedInputStream(is);
				final ByteArrayOutputStream buf = new ByteArrayOutputStream();
				final byte[] data = new byte[50];
				int result;
				while ((result = bis.read(data, 0, data.length)) != -1) {
					buf.write(data, 0, result);
				}
				json = new String(buf.toByteArray());
			}
		} catch (Throwable e) {
			lastModified = "";
		} finally {
			conn.disconnect();

			if (is != null) {
				is.close();
			}
		}

		checkCancelled();
		if (json != null) {
			jsonApps = new JSONArray(json);
			for (int i = 0; i < jsonApps.length(); i++) {
				JSONObject holder = jsonApps.getJSONObject(i);
				AppData app = new AppData();
				checkCancelled();
				// Empty numeric fields become 0, so "" gives 0 and "12" gives 12. Any other
				// non-numeric text throws NumberFormatException out of fetchApps, leaving the
				// entries already added in apps.
				String presentNumber = holder.getString("presentNumber");
				if (presentNumber.length() == 0)
					app.presentNumber = 0;
				else
					app.presentNumber = Integer.parseInt(presentNumber);

				app.appId = holder.getString("applicationPackageName");
				app.title = holder.getString("title");
				app.developer = holder.getString("developer");
				app.description = holder.getString("description");
				app.whyWeLikeIt = holder.getString("whyWeLikeIt");

				String originalPrice = holder.getString("originalPrice");
				if (originalPrice.length() == 0)
					app.originalPrice = 0.0;
				else
					app.originalPrice = Double.parseDouble(originalPrice);

				String currentPrice = holder.getString("currentPrice");
				if (currentPrice.length() == 0)
					app.currentPrice = 0.0;
				else
					app.currentPrice = Double.parseDouble(currentPrice);

				app.iconUrl = holder.getString("iconURL");

				String userRating = holder.getString("msUserRating");
				if (userRating.length() == 0)
					app.userRating = 0.0;
				else
					app.userRating = Double.parseDouble(userRating);

				String userRatingCount = holder
						.getString("msUserRatingCount");
				if (userRatingCount.length() == 0)
					app.ratingCount = 0;
				else
					app.ratingCount = Integer.parseInt(userRatingCount);
				app.link = holder.getString("link");
				// Both screenshot arrays are sized to their JSON arrays, so an empty array gives
				// an empty String[]; a missing key throws JSONException.
				JSONArray screenshotUrls = holder
						.getJSONArray("screenshotUrls");
				app.screenshots = new String[screenshotUrls.length()];
				for (int a = 0; a < screenshotUrls.length(); a++) {
					app.screenshots[a] = screenshotUrls.getString(a);
				}
				JSONArray screenshotsLandscape = holder
						.getJSONArray("screenshotsLandscape");
				app.landscapeScreenshots = new String[screenshotsLandscape.length()];
				for (int x = 0; x < screenshotsLandscape.length(); x++) {
					app.landscapeScreenshots[x] = screenshotsLandscape.getString(x);
				}
				apps.add(app);
			}
		}
		// A cancel that arrives while the last entry is parsed is still reported here, after apps
		// has been filled.
		checkCancelled();

	}

}
