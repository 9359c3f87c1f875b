/*
 * Decides once, when it is built, whether data collection is on, and reports that through
 * isDataCollectionEnabled. The flag comes from a stored preference if one exists, otherwise from
 * the app manifest's meta-data, otherwise it defaults to true.
 */
package firebase.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import firebase.events.EventPublisher;

public final class DataCollectionState {
    private final Context context;
    private boolean enabled;
    private final EventPublisher settings;

    public DataCollectionState(Context context, String storageKey, EventPublisher publisher) {
        // From API 24 the preferences come from device-protected storage, so they can be read
        // before the user first unlocks the device.
        if (Build.VERSION.SDK_INT >= 24) {
            context = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        // Mode 0 is MODE_PRIVATE, and each storageKey gets its own preference file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + storageKey, 0);
        this.settings = publisher;
        boolean defaultEnabled = true;
        // A stored preference wins over the manifest; the true fallback in getBoolean is never
        // used, because contains() has just passed.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            this.enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData would not be
                // filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        this.enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no manifest value available, keep the default
        }
        this.enabled = defaultEnabled;
    }

    public final synchronized boolean isDataCollectionEnabled() {
        // Within this class, enabled is only written in the constructor.
        return this.enabled;
    }
}
