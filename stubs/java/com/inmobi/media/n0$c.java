// Stand-in for an internal class of the InMobi SDK under its shrunk name n0$c; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class n0$c {
    public static void a(n0 target) {
        Calls.add("com.inmobi.media.n0$c.a", target);
    }
}
