// Stand-in for an internal class of the InMobi SDK under its shrunk name z6_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class z6_2 {
    public static void a(z6_2 target) {
        Calls.add("com.inmobi.media.z6_2.a", target);
    }

    public static void b(z6_2 target) {
        Calls.add("com.inmobi.media.z6_2.b", target);
    }
}
