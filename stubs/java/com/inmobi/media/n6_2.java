// Stand-in for an internal class of the InMobi SDK under its shrunk name n6_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class n6_2 {
    public static void a(n6_2 target) {
        Calls.add("com.inmobi.media.n6_2.a", target);
    }

    public static void a(n6_2 target, String value) {
        Calls.add("com.inmobi.media.n6_2.a", target, value);
    }

    public static void b(n6_2 target, boolean flag, String value) {
        Calls.add("com.inmobi.media.n6_2.b", target, flag, value);
    }

    public static void b(n6_2 target, String value) {
        Calls.add("com.inmobi.media.n6_2.b", target, value);
    }

    public static void c(n6_2 target) {
        Calls.add("com.inmobi.media.n6_2.c", target);
    }

    public static void c(n6_2 target, String first, String second) {
        Calls.add("com.inmobi.media.n6_2.c", target, first, second);
    }

    public static void d(n6_2 target, String first, String second) {
        Calls.add("com.inmobi.media.n6_2.d", target, first, second);
    }

    public static void e(n6_2 target, String first, String second) {
        Calls.add("com.inmobi.media.n6_2.e", target, first, second);
    }
}
