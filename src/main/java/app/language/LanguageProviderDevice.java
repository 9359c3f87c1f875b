/*
 * A LanguageProvider that reads Locale.getDefault() on every call and turns it into a language
 * tag.
 */
package app.language;

import java.util.Locale;

/**
 * The device's language.
 */
public final class LanguageProviderDevice implements LanguageProvider {

    /** Old codes are given their current form ("iw" is "he"); Chinese comes with its country. */
    @Override
    public String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            case "zh":
                // Only Chinese gets a country suffix: language zh with country CN gives "zh-CN",
                // while every other language returns its code alone.
                return language + "-" + Locale.getDefault().getCountry();
            default:
                return language;
        }
    }
}
