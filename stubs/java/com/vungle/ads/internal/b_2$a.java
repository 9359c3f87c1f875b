// Stand-in for an internal class of the Vungle SDK under its shrunk name b_2$a; the calls made to
// it are recorded in standin.Calls.
package com.vungle.ads.internal;

import standin.Calls;

public class b_2$a {
    public static void b(b_2 target) {
        Calls.add("com.vungle.ads.internal.b_2$a.b", target);
    }

    public static void d(b_2 target) {
        Calls.add("com.vungle.ads.internal.b_2$a.d", target);
    }

    public static void e(b_2 target, com.vungle.ads.i1_2 value) {
        Calls.add("com.vungle.ads.internal.b_2$a.e", target, value);
    }

    public static void f(b_2 target) {
        Calls.add("com.vungle.ads.internal.b_2$a.f", target);
    }
}
