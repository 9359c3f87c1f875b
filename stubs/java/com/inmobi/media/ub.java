// Stand-in for an internal class of the InMobi SDK under its shrunk name ub; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class ub {
    public static void a(ub target) {
        Calls.add("com.inmobi.media.ub.a", target);
    }
}
