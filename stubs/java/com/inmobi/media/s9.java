// Stand-in for an internal class of the InMobi SDK under its shrunk name s9; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class s9 {
    public static void a(t9 target, boolean flag, s9 argument, v9 extra) {
        Calls.add("com.inmobi.media.s9.a", target, flag, argument, extra);
    }
}
