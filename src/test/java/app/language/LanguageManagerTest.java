package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.onesignal.a2_2;
import java.util.Map;
import org.junit.Test;

public class LanguageManagerTest {
    @Test
    public void storedLanguageWinsAndTheLastBuiltIsTheInstance() {
        assertEquals("de", new LanguageManager(new a2_2(Map.of("PREFS_OS_LANGUAGE", "de"))).getLanguage());
        LanguageManager device = new LanguageManager(new a2_2(Map.of()));
        assertSame(device, LanguageManager.getInstance());
    }
}
