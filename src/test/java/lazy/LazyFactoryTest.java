/*
 * Checks that LazyFactory's modes 1 to 3 all defer the initializer until the first getValue and
 * run it only once, and that other modes are refused.
 */
package lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class LazyFactoryTest {
    @Test
    public void eachModeComputesItsValueOnce() {
        for (int mode = 1; mode <= 3; mode++) {
            AtomicInteger runs = new AtomicInteger();
            Lazy lazy = LazyFactory.create(mode, () -> "v" + runs.incrementAndGet());
            // runs counts calls, so "v1" on both reads shows the second read reused the first
            // value.
            assertEquals(0, runs.get());
            assertEquals("v1", lazy.getValue());
            assertEquals("v1", lazy.getValue());
        }
        assertEquals("x", LazyFactory.createDefault(() -> "x").getValue());
        // Mode 4 throws IllegalModeException, while mode 0 fails with NullPointerException
        // instead.
        assertThrows(IllegalModeException.class, () -> LazyFactory.create(4, () -> 1));
        assertThrows(NullPointerException.class, () -> LazyFactory.create(0, () -> 1));
        assertThrows(NullPointerException.class, () -> LazyFactory.create(1, null));
    }
}
