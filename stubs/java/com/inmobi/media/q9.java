// Stand-in for an internal class of the InMobi SDK under its shrunk name q9; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class q9 {
    public static void A(q9 target, boolean initialLoad) {
        Calls.add("com.inmobi.media.q9.A", target, initialLoad);
    }

    public static void B(q9 target, com.inmobi.ads.AdMetaInfo info) {
        Calls.add("com.inmobi.media.q9.B", target, info);
    }

    public static void D(q9 target) {
        Calls.add("com.inmobi.media.q9.D", target);
    }

    public static void y(q9 target, com.inmobi.ads.AdMetaInfo info) {
        Calls.add("com.inmobi.media.q9.y", target, info);
    }
}
