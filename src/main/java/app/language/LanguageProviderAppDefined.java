/*
 * A LanguageProvider backed by the OneSignal preferences passed in. getLanguage reads the
 * PREFS_OS_LANGUAGE key on every call and caches nothing.
 */
package app.language;

import com.onesignal.OSSharedPreferences;

/**
 * The language the app set, kept in the OneSignal preferences; "en" when none is stored.
 */
public final class LanguageProviderAppDefined implements LanguageProvider {
    private final OSSharedPreferences preferences;

    public LanguageProviderAppDefined(OSSharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        return preferences.getString("PREFS_OS_LANGUAGE", "en");
    }
}
