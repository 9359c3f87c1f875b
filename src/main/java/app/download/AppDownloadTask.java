/*
 * Downloads and parses an app list in the background for a GamesActivity and reports the outcome
 * through processLoadResult. doInBackground passes the URL and the last-modified string to an
 * AppListLoader and records any failure in the shared result object. It then publishes progress
 * stage 2 and returns result only if the loader reports a modification. onProgressUpdate runs on
 * the UI thread and sets the loading dialog's text, while onPostExecute and onCancelled both
 * forward the result. setActivity is optional: every use of the activity here sits behind a null
 * check.
 */
package app.download;

import android.os.AsyncTask;
import android.util.Log;

import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import util.Utils;
import util.TaskCancelledException;

public final class AppDownloadTask extends AsyncTask<String, Integer, AppListResult> {
    /**
     * Created in the constructor and used for both success and failure. doInBackground sets it to
     * null when the loader reports no modification.
     */
    public AppListResult result;
    private GamesActivity activity;
    private AppListLoader downloader;

    public AppDownloadTask() {
        result = new AppListResult();
    }

    /**
     * Package-private so other classes in this package can publish progress through the task,
     * since publishProgress itself is protected.
     */
    final void reportProgress(Integer currentProgress) {
        publishProgress(new Integer[]{currentProgress});
    }

    public final void setActivity(GamesActivity gamesActivity) {
        activity = gamesActivity;
    }

    @Override
    protected final AppListResult doInBackground(String[] urlAndLastModified) {
        String url = urlAndLastModified[0];
        Log.e("Url", url);
        downloader = new AppListLoader(this);

        try {
            // Needs at least two arguments: the URL, then the last-modified time of the list.
            downloader.fetchApps(new URL(urlAndLastModified[0]), urlAndLastModified[1]);
        } catch (MalformedURLException e) {
            Utils.Logger.log("DownloadAndParseJsonAppTask", "URL invalid");
            // The message is looked up only when an activity is attached; otherwise errorMessage
            // stays null.
            result.failed = true;
            if (activity != null) {
                result.errorMessage =
                        (String) activity.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        } catch (TaskCancelledException ex) {
            // Cancellation sets failed but leaves errorMessage null.
            result.failed = true;
        } catch (IOException e) {
            Utils.Logger.log("DownloadAndParseJsonAppTask", "IOException caught");
            e.printStackTrace();
            result.failed = true;
            if (activity != null) {
                result.errorMessage =
                        (String) activity.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        } catch (JSONException e) {
            Utils.Logger.log("DownloadAndParseJsonAppTask", "JSONException caught");
            e.printStackTrace();
            result.failed = true;
            if (activity != null) {
                result.errorMessage =
                        (String) activity.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        }

        // Stage 2 marks the end of the fetch and is published on every path, including after a
        // caught failure.
        publishProgress(new Integer[]{2});

        // The result is filled and returned only when the loader set modified, with lastModified
        // taken from the loader. Otherwise processLoadResult receives null, even after a
        // failure was recorded above.
        if (downloader.modified == true) {
            result.apps = downloader.apps;
            result.lastModified = downloader.lastModified;
            return result;
        }

        // Clears the public field as well as the return value, so result also reads null
        // afterwards.
        result = null;
        return result;
    }

    @Override
    protected final void onPostExecute(AppListResult result) {
        if (activity != null) {
            activity.processLoadResult(result);
        }
    }

    @Override
    protected final void onCancelled(AppListResult result) {
        if (activity != null) {
            activity.processLoadResult(result);
        }
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        // Starts from the loading text, or from an empty string when no activity is set. A stage
        // outside 0 to 2 keeps this starting text.
        String text = activity != null ?
                (String) activity.getResources().getText(R.string.Loading___) :
                "";
        // Stages 0, 1 and 2 each select the same Loading___ string resource.
        switch (values[0]) {
            case 0:
                if (activity != null) {
                    text = (String) activity.getResources().getText(R.string.Loading___);
                }
                break;
            case 1:
                if (activity != null) {
                    text = (String) activity.getResources().getText(R.string.Loading___);
                }
                break;
            case 2:
                if (activity != null) {
                    text = (String) activity.getResources().getText(R.string.Loading___);
                }
                break;
        }

        // The dialog is updated only when both the activity and its loadingDialog exist.
        if (activity != null) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.setMessage(text);
            }
        }
    }
}
