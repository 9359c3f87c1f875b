// Stand-in for an internal class of the InMobi SDK under its shrunk name ie; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class ie {
    public static void d(android.content.Context context) {
        Calls.add("com.inmobi.media.ie.d", context);
    }
}
