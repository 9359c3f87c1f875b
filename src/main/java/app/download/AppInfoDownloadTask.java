/*
 * Loads one app's details in the background for a ViewApp screen and delivers the parsed AppData
 * to onAppLoaded. doInBackground lets an AppJsonParser download and fill its app object, and marks
 * that object failed on any caught exception. It then publishes progress stage 2 and returns the
 * object, which is the one the parser created in its constructor and filled. onPostExecute and
 * onCancelled both forward it, and onProgressUpdate writes a loading message into the screen's
 * dialog, so setViewApp has to be called before the task runs.
 */
package app.download;

import android.os.AsyncTask;
import android.util.Log;

import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.activities.ViewApp;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import util.Utils;
import util.TaskCancelledException;

public final class AppInfoDownloadTask extends AsyncTask<String, Integer, AppData> {
    /**
     * Recreated on each doInBackground call. Its app field carries both the parsed data and any
     * failure flag.
     */
    private AppJsonParser parser;
    private ViewApp viewApp;

    public AppInfoDownloadTask() {
    }

    /**
     * Called by AppJsonParser.parse to publish stage 0 before the connection opens;
     * publishProgress itself is protected.
     */
    final void reportProgress(Integer currentProgress) {
        publishProgress(new Integer[]{currentProgress});
    }

    public final void setViewApp(ViewApp viewApp) {
        this.viewApp = viewApp;
    }

    @Override
    protected final AppData doInBackground(String[] urls) {
        parser = new AppJsonParser(this);

        try {
            parser.parse(new URL(urls[0]));
        } catch (MalformedURLException e) {
            Utils.Logger.log("DownloadAndParseJsonAppTask", "URL invalid");
            // The error text is set only when a ViewApp is attached.
            parser.app.failed = true;
            if (viewApp != null) {
                parser.app.errorMessage =
                        (String) viewApp.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        } catch (TaskCancelledException ex) {
            // Cancellation sets failed with no error message.
            parser.app.failed = true;
        } catch (IOException e) {
            Utils.Logger.log("DownloadAndParseJsonAppTask", "IOException caught");
            e.printStackTrace();
            parser.app.failed = true;
            if (viewApp != null) {
                parser.app.errorMessage =
                        (String) viewApp.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        } catch (JSONException e) {
            Utils.Logger.log("DownloadAndParseJsonAppTask", "JSONException caught");
            e.printStackTrace();
            parser.app.failed = true;
            if (viewApp != null) {
                parser.app.errorMessage =
                        (String) viewApp.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        }

        // Stage 2 is published on every path, whether parse returned normally or one of the
        // handlers above ran.
        publishProgress(new Integer[]{2});
        return parser.app;
    }

    @Override
    protected final void onPostExecute(AppData result) {
        // Logs the result both through the app's logger and at error level.
        Utils.Logger.log("TestTT", "onPostExecute result:" + result);
        Log.e("TestTT", "onPostExecute result:" + result);

        viewApp.onAppLoaded(result);
    }

    @Override
    protected final void onCancelled(AppData result) {
        viewApp.onAppLoaded(result);
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        // Starts from the loading text, or from an empty string when no ViewApp is set. Stages
        // outside 0 to 2 keep this text.
        String text = viewApp != null ?
                (String) viewApp.getResources().getText(R.string.Loading___) :
                "";
        // Stages 0, 1 and 2 each select the same Loading___ resource.
        switch (values[0]) {
            case 0:
                if (viewApp != null) {
                    text = (String) viewApp.getResources().getText(R.string.Loading___);
                }
                break;
            case 1:
                if (viewApp != null) {
                    text = (String) viewApp.getResources().getText(R.string.Loading___);
                }
                break;
            case 2:
                if (viewApp != null) {
                    text = (String) viewApp.getResources().getText(R.string.Loading___);
                }
                break;
        }
        viewApp.mDialog.setMessage(text);
    }
}
