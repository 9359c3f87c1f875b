// Stand-in for an internal class of the InMobi SDK under its shrunk name b_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.ads.controllers;

import standin.Calls;

public class b_2 {
    public static void a(b_2 target, android.widget.RelativeLayout layout) {
        Calls.add("com.inmobi.ads.controllers.b_2.a", target, layout);
    }

    public static void b(b_2 target, com.inmobi.ads.AdMetaInfo info) {
        Calls.add("com.inmobi.ads.controllers.b_2.b", target, info);
    }
}
