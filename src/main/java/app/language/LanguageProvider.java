/*
 * Single-method contract through which LanguageManager obtains the current language string.
 */
package app.language;

public interface LanguageProvider {
    String getLanguage();
}
