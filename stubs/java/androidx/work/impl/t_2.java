// Stand-in for an internal class of WorkManager (androidx.work) under its shrunk name t_2; the
// calls made to it are recorded in standin.Calls.
package androidx.work.impl;

import standin.Calls;

public class t_2 {
    public static void c(t_2 target, work.WorkItem item, t0_2 other) {
        Calls.add("androidx.work.impl.t_2.c", target, item, other);
    }
}
