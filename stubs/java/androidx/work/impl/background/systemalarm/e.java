// Stand-in for an internal class of WorkManager (androidx.work) under its shrunk name e; the calls
// made to it are recorded in standin.Calls.
package androidx.work.impl.background.systemalarm;

import standin.Calls;

public class e {
    public static void b(e target) {
        Calls.add("androidx.work.impl.background.systemalarm.e.b", target);
    }

    public static void c(e target) {
        Calls.add("androidx.work.impl.background.systemalarm.e.c", target);
    }
}
