// Stand-in for an internal class of the Vungle SDK under its shrunk name f_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.executor;

import standin.Calls;

public class f_2 {
    public static void a() {
        Calls.add("com.vungle.ads.internal.executor.f_2.a");
    }

    public static void b() {
        Calls.add("com.vungle.ads.internal.executor.f_2.b");
    }

    public static void c() {
        Calls.add("com.vungle.ads.internal.executor.f_2.c");
    }
}
