/*
 * Picks a language source once, at construction. If the preferences hold a value under
 * "PREFS_OS_LANGUAGE", it uses a LanguageProviderAppDefined built from those preferences;
 * otherwise it uses a LanguageProviderDevice. getLanguage then delegates to that provider. Each
 * constructor call replaces the static instance, so getInstance returns the most recently built
 * manager, or null before any is built.
 */
package app.language;


import com.onesignal.OSSharedPreferences;

public final class LanguageManager {

    private LanguageProvider provider;
    private static LanguageManager instance;

    public LanguageManager(OSSharedPreferences oSSharedPreferences) {
        instance = this;

        oSSharedPreferences.getPreferencesName();

        if (oSSharedPreferences.getString("PREFS_OS_LANGUAGE", null) != null) {
            provider = new LanguageProviderAppDefined(oSSharedPreferences);
        } else {
            provider = new LanguageProviderDevice();
        }
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    public String getLanguage() {
        return provider.getLanguage();
    }

}
