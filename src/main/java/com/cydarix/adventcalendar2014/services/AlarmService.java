/*
 * A started service that runs an AlarmDownloadTask on the data URL and, when the task calls
 * onAppsLoaded, stores a door count under numDoorsOpened in the downloadedState preferences, then
 * stops itself. Nothing binds to it.
 */
package com.cydarix.adventcalendar2014.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.cydarix.adventcalendar2014.AppUtils;

import java.util.ArrayList;

import app.download.AlarmDownloadTask;
import app.download.AppData;

/**
 * Loads the present list in the background and records how many doors the server has opened,
 * as GamesActivity does after its own load; then stops.
 */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmDownloadTask task = new AlarmDownloadTask();
        // The task needs the service so that it can call onAppsLoaded when it finishes.
        task.setService(this);
        task.execute(AppUtils.buildDataUrl(getApplicationContext()));
        // If the process dies mid-load the system does not restart the service; the next start
        // command runs a fresh load.
        return START_NOT_STICKY;
    }

    /**
     * Called by AlarmDownloadTask with the loaded apps; a failed load puts a failed entry first.
     */
    public void onAppsLoaded(ArrayList<AppData> apps) {
        // A null or empty list, or a failed first entry, leaves the stored count as it was.
        if (apps != null && !apps.isEmpty() && !apps.get(0).failed) {
            SharedPreferences.Editor editor = getSharedPreferences("downloadedState", MODE_PRIVATE).edit();
            // Takes the last entry's presentNumber; for a list ending with present 12, 12 is
            // stored.
            editor.putInt("numDoorsOpened", apps.get(apps.size() - 1).presentNumber);
            editor.commit();
        }
        // Runs on every path, so a failed load also ends the service.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
