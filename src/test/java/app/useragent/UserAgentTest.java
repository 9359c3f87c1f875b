package app.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import c4.a_2;
import c4.b_2;
import c4.c_2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {
    @Test
    public void joinsTheLibraryComponentsAsNameSlashVersion() {
        Context context = RuntimeEnvironment.getApplication();
        c_2 container = new c_2(List.of(
                b_2.c(Context.class).f(new a_2(context)).d(),
                LibraryComponents.createLibraryComponent("fire-core", "20.1.0"),
                LibraryComponents.createContextualComponent("android-target", c -> String.valueOf(c.getApplicationInfo().targetSdkVersion)),
                UserAgentBuilder.getComponent()));
        String expected = "fire-core/20.1.0 android-target/" + context.getApplicationInfo().targetSdkVersion;
        assertEquals(expected, container.a(UserAgentSource.class).getUserAgent());
        assertThrows(NullPointerException.class, () -> LibraryComponents.createLibraryComponent("fire-core", null));
    }
}
