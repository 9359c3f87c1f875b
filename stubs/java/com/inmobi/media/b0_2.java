// Stand-in for an internal class of the InMobi SDK under its shrunk name b0_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class b0_2 {
    public static void a(b0_2 target) {
        Calls.add("com.inmobi.media.b0_2.a", target);
    }
}
