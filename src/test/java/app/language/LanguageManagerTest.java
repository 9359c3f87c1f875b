/*
 * Checks that a language stored in the preferences is returned as is, and that constructing a
 * LanguageManager makes it the one getInstance hands back.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.onesignal.OSSharedPreferences;
import java.util.Map;
import org.junit.Test;

public class LanguageManagerTest {
    @Test
    public void storedLanguageWinsAndTheLastBuiltIsTheInstance() {
        assertEquals("de", new LanguageManager(new OSSharedPreferences(Map.of("PREFS_OS_LANGUAGE", "de"))).getLanguage());
        // With empty preferences nothing is stored; this manager is only checked as the most
        // recently built instance.
        LanguageManager device = new LanguageManager(new OSSharedPreferences(Map.of()));
        assertSame(device, LanguageManager.getInstance());
    }
}
