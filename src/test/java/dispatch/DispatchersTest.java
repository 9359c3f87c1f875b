/*
 * Checks small Runnables that hold a target and an int code or a command and, on run(), call one
 * routine; Calls.log keeps each call as the routine's qualified name followed by the arguments it
 * got. Failing runs are covered too: a command that throws still hands off to its owner.
 */
package dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import androidx.room.c_2;
import com.applovin.impl.x1_2;
import com.inmobi.media.z6_2;
import com.vungle.ads.internal.presenter.e;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import standin.Calls;

public class DispatchersTest {
    @Test
    public void eachCodeRunsItsOwnSdkRoutine() {
        // Calls.log is static, so it is emptied to make the indexes below count only this test's
        // calls.
        Calls.log.clear();
        z6_2 z6 = new z6_2();
        e presenter = new e();
        c_2 client = new c_2();
        x1_2 x1 = new x1_2();
        Runnable command = () -> { };
        // The code picks the routine: 15 on this target logs a, and -3 on the presenter logs b.
        new ObjectDispatchRunnable(z6, 15).run();
        new ObjectDispatchRunnable(presenter, -3).run();
        new JobDispatchRunnable(client, 0).run();
        new TaskDispatchD(x1, command).run();
        String[] tables = {"apps", "presents"};
        new ParamDispatchRunnable(0, client, tables).run();
        assertEquals(List.of("com.inmobi.media.z6_2.a", z6), Calls.log.get(0));
        assertEquals(List.of("com.vungle.ads.internal.presenter.e.b", presenter), Calls.log.get(1));
        assertEquals(List.of("androidx.room.c_2.a", client), Calls.log.get(2));
        assertEquals(List.of("com.applovin.impl.x1_2.a", x1, command), Calls.log.get(3));
        String[] notified = (String[]) Calls.log.get(4).get(1);
        assertArrayEquals(tables, notified);
        // Same content but a different array, so the runnable passes on a copy of tables, not
        // tables itself.
        assertNotSame(tables, notified);

        // 15 is the code for the other target type, so the cast of the presenter fails.
        assertThrows(ClassCastException.class, () -> new ObjectDispatchRunnable(presenter, 15).run());
        assertThrows(NullPointerException.class, () -> new CallbackDispatchRunnable(z6, 0).run());
        assertThrows(NullPointerException.class, () -> new TripleDispatchRunnable(null, null, null, 0).run());
    }

    @Test
    public void serialCommandStillRunsTheNextOneWhenItFails() {
        List<String> order = new ArrayList<>();
        Runnable failing = () -> {
            order.add("command");
            throw new IllegalStateException();
        };
        SerialExecutor owner = () -> order.add("next");
        // The owner's next step runs even though the command threw, and the exception still
        // reaches the caller.
        assertThrows(IllegalStateException.class, () -> new TaskDispatchD(0, failing, owner).run());
        assertEquals(List.of("command", "next"), order);

        List<Object> cancelled = new ArrayList<>();
        new JobDispatchRunnable((jobs.CancellableTask) cancelled::add, 3).run();
        assertEquals(java.util.Collections.singletonList(null), cancelled);
    }
}
