package app.language;

import com.onesignal.a2_2;

/**
 * The language the app set, kept in the OneSignal preferences; "en" when none is stored.
 */
public final class LanguageProviderAppDefined implements LanguageProvider {
    private final a2_2 preferences;

    public LanguageProviderAppDefined(a2_2 preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        return preferences.getString("PREFS_OS_LANGUAGE", "en");
    }
}
