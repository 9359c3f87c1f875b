// Stand-in for an internal class of the InMobi SDK under its shrunk name c3_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class c3_2 {
    public static void a(c3_2 target) {
        Calls.add("com.inmobi.media.c3_2.a", target);
    }
}
