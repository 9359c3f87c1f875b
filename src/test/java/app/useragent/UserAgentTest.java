/*
 * Builds a Firebase ComponentContainer from a Context, a fixed library component, a contextual
 * component computed from that Context, and UserAgentBuilder's component. It then checks that
 * UserAgentSource joins the entries as name/version separated by spaces, in the order they were
 * registered.
 */
package app.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ConstantFactory;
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
        ComponentContainer container = new ComponentContainer(List.of(
                Component.builder(Context.class).factory(new ConstantFactory(context)).build(),
                LibraryComponents.createLibraryComponent("fire-core", "20.1.0"),
                LibraryComponents.createContextualComponent("android-target", c -> String.valueOf(c.getApplicationInfo().targetSdkVersion)),
                UserAgentBuilder.getComponent()));
        // The contextual version is the app's targetSdkVersion, read from the same Context the
        // container supplies.
        String expected = "fire-core/20.1.0 android-target/" + context.getApplicationInfo().targetSdkVersion;
        assertEquals(expected, container.get(UserAgentSource.class).getUserAgent());
        // A null version is rejected when the component is created, not later when the user agent
        // is built.
        assertThrows(NullPointerException.class, () -> LibraryComponents.createLibraryComponent("fire-core", null));
    }
}
