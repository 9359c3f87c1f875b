// Stand-in for an internal class of the InMobi SDK under its shrunk name d_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.ads.controllers;

import standin.Calls;

public class d_2 {
    public static void y(d_2 target, com.inmobi.ads.AdMetaInfo info) {
        Calls.add("com.inmobi.ads.controllers.d_2.y", target, info);
    }

    public static void z(d_2 target) {
        Calls.add("com.inmobi.ads.controllers.d_2.z", target);
    }
}
