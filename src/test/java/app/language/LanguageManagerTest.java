package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.onesignal.a2_2;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class LanguageManagerTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void storedLanguageWinsElseTheDevicesIsUsed() {
        assertEquals("de", new LanguageManager(new a2_2(Map.of("PREFS_OS_LANGUAGE", "de"))).getLanguage());
        Locale.setDefault(Locale.TAIWAN);
        LanguageManager device = new LanguageManager(new a2_2(Map.of()));
        assertEquals("zh-TW", device.getLanguage());
        assertSame(device, LanguageManager.getInstance());
    }
}
