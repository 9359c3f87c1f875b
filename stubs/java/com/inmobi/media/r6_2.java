// Stand-in for an internal class of the InMobi SDK under its shrunk name r6_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class r6_2 {
    public static void a(r6_2 target, t9 value) {
        Calls.add("com.inmobi.media.r6_2.a", target, value);
    }
}
