// Stand-in for an internal class of the InMobi SDK under its shrunk name i8_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class i8_2 {
    public static void a(i8_2 target) {
        Calls.add("com.inmobi.media.i8_2.a", target);
    }

    public static void b(i8_2 target) {
        Calls.add("com.inmobi.media.i8_2.b", target);
    }
}
