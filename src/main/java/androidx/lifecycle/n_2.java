package androidx.lifecycle;

import app.language.LanguageProvider;

import com.onesignal.a2_2;

/**
 * The language the app set, kept in the OneSignal preferences; "en" when none is stored.
 */
public final class n_2 implements LanguageProvider {
    private final a2_2 preferences;

    public n_2(a2_2 preferences) {
        this.preferences = preferences;
    }

    @Override
    public String getLanguage() {
        return preferences.getString("PREFS_OS_LANGUAGE", "en");
    }
}
