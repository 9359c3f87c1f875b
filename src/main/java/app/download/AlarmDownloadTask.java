/*
 * Runs a list download on a background thread for an AlarmService and hands the resulting AppData
 * list back to it. doInBackground asks an AppListLoader to fetch from the first URL argument with
 * an empty last-modified string. On any caught failure it inserts a placeholder AppData at the
 * front of the loader's list and marks it failed. onPostExecute and onCancelled both pass that
 * list to the service, so setService has to be called before the task finishes.
 */
package app.download;

import android.os.AsyncTask;

import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.services.AlarmService;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import util.Utils;
import util.TaskCancelledException;

public final class AlarmDownloadTask extends AsyncTask<String, Integer, ArrayList<AppData>> {
    /**
     * Set through setService. It supplies the error text and receives the finished list.
     */
    private AlarmService service;
    private AppListLoader downloader;

    public final void setService(AlarmService alarmService) {
        service = alarmService;
    }

    @Override
    protected final ArrayList<AppData> doInBackground(String[] urls) {
        downloader = new AppListLoader(this);
        try {
            // Passes an empty string where AppDownloadTask forwards its second argument as the
            // last-modified value.
            downloader.fetchApps(new URL(urls[0]), "");
        } catch (MalformedURLException e) {
            Utils.Logger.log("DownloadAndParseJsonAlarmServiceTask", "URL invalid");
            // Failures are reported inside the list itself: the receiver finds the failed flag on
            // element 0.
            downloader.apps.add(0, new AppData());
            downloader.apps.get(0).failed = true;
            if (service != null) {
                downloader.apps.get(0).errorMessage =
                        (String) service.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        } catch (TaskCancelledException ex) {
            // Cancellation marks the placeholder failed but leaves its error message unset.
            downloader.apps.add(0, new AppData());
            downloader.apps.get(0).failed = true;
        } catch (IOException e) {
            Utils.Logger.log("DownloadAndParseJsonAlarmServiceTask", "IOException caught");
            e.printStackTrace();
            downloader.apps.add(0, new AppData());
            downloader.apps.get(0).failed = true;
            if (service != null) {
                downloader.apps.get(0).errorMessage =
                        (String) service.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        } catch (JSONException e) {
            Utils.Logger.log("DownloadAndParseJsonAlarmServiceTask", "JSONException caught");
            e.printStackTrace();
            downloader.apps.add(0, new AppData());
            downloader.apps.get(0).failed = true;
            if (service != null) {
                downloader.apps.get(0).errorMessage =
                        (String) service.getResources().getText(R.string.NO_CONNECTION_MESSAGE);
            }
        }

        // Returns the loader's list as it stands, with the failure placeholder at index 0 when one
        // was added.
        return downloader.apps;
    }

    @Override
    protected final void onPostExecute(ArrayList<AppData> arrayList) {
        service.onAppsLoaded(arrayList);
    }

    @Override
    protected final void onCancelled(ArrayList<AppData> arrayList) {
        service.onAppsLoaded(arrayList);
    }

    @Override
    protected final void onProgressUpdate(Integer[] progressValues) {
    }
}
