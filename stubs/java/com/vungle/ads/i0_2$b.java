// Stand-in for an internal class of the Vungle SDK under its shrunk name i0_2$b; the calls made to
// it are recorded in standin.Calls.
package com.vungle.ads;

import standin.Calls;

public class i0_2$b {
    public static void c(i0_2 target) {
        Calls.add("com.vungle.ads.i0_2$b.c", target);
    }

    public static void f(i0_2 target) {
        Calls.add("com.vungle.ads.i0_2$b.f", target);
    }
}
