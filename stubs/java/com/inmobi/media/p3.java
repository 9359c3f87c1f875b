// Stand-in for an internal class of the InMobi SDK under its shrunk name p3; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class p3 {
    public static boolean a(p3 target) {
        Calls.add("com.inmobi.media.p3.a", target);
        return true;
    }
}
