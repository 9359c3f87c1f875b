package androidx.work.impl;

import java.util.Locale;

/**
 * The time reference (System.nanoTime) of the last logged start-up step; as a LanguageProvider,
 * the device's language.
 */
public final class c_2 implements app.language.LanguageProvider {
    private static long last;

    public static long h() {
        return last;
    }

    public static void l(long time) {
        last = time;
    }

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
                return language + "-" + Locale.getDefault().getCountry();
            default:
                return language;
        }
    }
}
