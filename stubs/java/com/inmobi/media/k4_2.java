// Stand-in for an internal class of the InMobi SDK under its shrunk name k4_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class k4_2 {
    public static void a(k4_2 target, ce argument, boolean flag) {
        Calls.add("com.inmobi.media.k4_2.a", target, argument, flag);
    }
}
