// Stand-in for the OneSignal SDK's OSSharedPreferences: getPreferencesName gives the preferences'
// name, getString a stored value. The values are the ones it was made with.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public final class OSSharedPreferences {
    private final Map<String, String> values;

    public OSSharedPreferences(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    public String getPreferencesName() {
        return "OneSignal";
    }

    public String getString(String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }
}
