/*
 * Checks that each runnable and the pre-draw dispatcher forward the values they were built with to
 * exactly one call, by reading the shared Calls.log, which records every call in order as its
 * qualified method name, its receiver and its arguments. Each constructor call is followed at once
 * by run or onPreDraw, so the log order matches the order of the statements.
 */
package app.executor;

import static org.junit.Assert.assertEquals;

import com.inmobi.media.k4_2;
import com.inmobi.media.l5;
import com.inmobi.media.n6_2;
import com.inmobi.media.s9;
import com.inmobi.media.t9;
import com.inmobi.media.z1_2;
import java.util.List;
import org.junit.Test;
import standin.Calls;

public class ExecutorRunnablesTest {
    @Test
    public void eachModeRunsItsSdkCallWithTheStoredValues() {
        // Calls.log is static and outlives a test, so it is emptied first or earlier entries would
        // shift every index the assertion relies on.
        Calls.log.clear();
        n6_2 n6 = new n6_2();
        k4_2 k4 = new k4_2();
        l5 l = new l5();
        z1_2 z = new z1_2();
        t9 t = new t9();
        s9 s = new s9();
        // The same StringPairRunnable arguments with the last value 0 and then 7 land on different
        // methods, c and e, so that value alone selects the call.
        new StringPairRunnable(n6, "first", "second", 0).run();
        new StringPairRunnable(n6, "first", "second", 7).run();
        new ArgRunnable(k4, true).run();
        new ArgRunnable(n6, false, "arg").run();
        new InvokeRunnable(l, "url", true, z).run();
        new InvokeRunnable(t, false, s, null).run();
        new WarmupRunnable(2).run();
        new PreDrawDispatcher(new com.inmobi.media.p3(), 0).onPreDraw();
        // Entries that contain null use Arrays.asList, because List.of rejects null elements; the
        // last entry takes its receiver from the log itself, since no reference to that p3 was
        // kept, so only its name and length are checked.
        assertEquals(List.of(
                List.of("com.inmobi.media.n6_2.c", n6, "first", "second"),
                List.of("com.inmobi.media.n6_2.e", n6, "first", "second"),
                java.util.Arrays.asList("com.inmobi.media.k4_2.a", k4, null, true),
                List.of("com.inmobi.media.n6_2.b", n6, false, "arg"),
                List.of("com.inmobi.media.m2_2.a", l, "url", true, z),
                java.util.Arrays.asList("com.inmobi.media.s9.a", t, false, s, null),
                List.of("com.vungle.ads.internal.executor.f_2.c"),
                List.of("com.inmobi.media.p3.a", Calls.log.get(7).get(1))), Calls.log);
    }
}
