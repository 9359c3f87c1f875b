// Stand-in for an internal class of the InMobi SDK under its shrunk name m2_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class m2_2 {
    public static void a(l5 target, String argument, boolean flag, z1_2 extra) {
        Calls.add("com.inmobi.media.m2_2.a", target, argument, flag, extra);
    }
}
