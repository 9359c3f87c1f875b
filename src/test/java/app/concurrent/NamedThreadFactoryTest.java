/*
 * Checks that NamedThreadFactory names its threads and sets their daemon flag.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void threadsGetTheNameAndDaemonFlag() throws Exception {
        StringBuilder ran = new StringBuilder();
        Thread thread = new NamedThreadFactory("loader", true).newThread(() -> ran.append(Thread.currentThread().getName()));
        assertTrue(thread.isDaemon());
        thread.start();
        // join happens-before the read, so the name that the thread appended is visible here.
        thread.join();
        assertEquals("loader", ran.toString());
    }
}
