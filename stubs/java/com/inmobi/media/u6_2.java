// Stand-in for an internal class of the InMobi SDK under its shrunk name u6_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class u6_2 {
    public static void a(u6_2 target, g2_2 value) {
        Calls.add("com.inmobi.media.u6_2.a", target, value);
    }

    public static void b(u6_2 target) {
        Calls.add("com.inmobi.media.u6_2.b", target);
    }

    public static void c(u6_2 target) {
        Calls.add("com.inmobi.media.u6_2.c", target);
    }
}
