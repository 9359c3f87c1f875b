// Stand-in for an internal class of the InMobi SDK under its shrunk name y0_2$c; the calls made to
// it are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class y0_2$c {
    public static void a(android.content.Context context, y0_2$c target) {
        Calls.add("com.inmobi.media.y0_2$c.a", context, target);
    }
}
