// Stand-in for an internal class of the InMobi SDK under its shrunk name a_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.ads.controllers;

import standin.Calls;

public class a_2 {
    public static void b(a_2 target, com.inmobi.media.ub value) {
        Calls.add("com.inmobi.ads.controllers.a_2.b", target, value);
    }

    public static void c(a_2 target, com.inmobi.media.ub value) {
        Calls.add("com.inmobi.ads.controllers.a_2.c", target, value);
    }

    public static void d(a_2 target) {
        Calls.add("com.inmobi.ads.controllers.a_2.d", target);
    }
}
