// Stand-in for an internal class of the InMobi SDK under its shrunk name p1_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class p1_2 {
    public static void d(p1_2 target) {
        Calls.add("com.inmobi.media.p1_2.d", target);
    }
}
