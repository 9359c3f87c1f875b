/*
 * Checks that IdGenerator's ids have a fixed form and differ from call to call. Also checks that
 * DispatchRunnable's run makes exactly one call chosen by its mode, passing on the target and flag
 * it was built with, as Calls.log records.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.installations.b_2;
import com.inmobi.media.q9;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    @Test
    public void idsAre22UrlSafeCharacters() {
        String id = IdGenerator.generateId();
        // 22 URL-safe base64 characters carry 132 bits, enough for 16 bytes.
        assertTrue(id, id.matches("[A-Za-z0-9_-]{22}"));
        // the first byte has its high bits fixed to 0111
        assertTrue(id, "cdef".indexOf(id.charAt(0)) >= 0);
        assertNotEquals(id, IdGenerator.generateId());
    }

    @Test
    public void dispatchRunnableCallsTheSdkRoutineOfItsMode() {
        // log is static and shared, so it is cleared first; only these two calls, in order, must
        // appear.
        Calls.log.clear();
        b_2 installations = new b_2();
        q9 listener = new q9();
        new DispatchRunnable(0, installations, true).run();
        new DispatchRunnable(1, listener, false).run();
        assertEquals(List.of(List.of("com.google.firebase.installations.b_2.a", installations, true),
                List.of("com.inmobi.media.q9.A", listener, false)), Calls.log);
    }
}
