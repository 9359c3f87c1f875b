// Stand-in for an internal class of WorkManager (androidx.work) under its shrunk name t0_2; the
// calls made to it are recorded in standin.Calls.
package androidx.work.impl;

import standin.Calls;

public class t0_2 {
    public static void a(t0_2 target, work.WorkItem item) {
        Calls.add("androidx.work.impl.t0_2.a", target, item);
    }
}
