// Stand-in for an internal class of the Vungle SDK under its shrunk name r_2$a; the calls made to
// it are recorded in standin.Calls.
package com.vungle.ads;

import standin.Calls;

public class r_2$a {
    public static void c(r_2 target) {
        Calls.add("com.vungle.ads.r_2$a.c", target);
    }

    public static void e(r_2 target) {
        Calls.add("com.vungle.ads.r_2$a.e", target);
    }
}
