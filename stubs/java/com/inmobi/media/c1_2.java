// Stand-in for an internal class of the InMobi SDK under its shrunk name c1_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class c1_2 {
    public static void b(g_2 target) {
        Calls.add("com.inmobi.media.c1_2.b", target);
    }
}
