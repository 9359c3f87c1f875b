// Stand-in for an internal class of the InMobi SDK under its shrunk name u0_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class u0_2 {
    public static void a(u0_2 target, android.app.ApplicationExitInfo info) {
        Calls.add("com.inmobi.media.u0_2.a", target, info);
    }
}
