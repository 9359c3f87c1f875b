// Stand-in for an internal class of the InMobi SDK under its shrunk name k6_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class k6_2 {
    public static void a(k6_2 target, ub value, android.content.Context context) {
        Calls.add("com.inmobi.media.k6_2.a", target, value, context);
    }

    public static void c(k6_2 target) {
        Calls.add("com.inmobi.media.k6_2.c", target);
    }

    public static void e(k6_2 target) {
        Calls.add("com.inmobi.media.k6_2.e", target);
    }
}
