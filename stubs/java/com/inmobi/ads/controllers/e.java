// Stand-in for an internal class of the InMobi SDK under its shrunk name e; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.ads.controllers;

import standin.Calls;

public class e {
    public static void k(e target, String value) {
        Calls.add("com.inmobi.ads.controllers.e.k", target, value);
    }

    public static void l(e target, com.inmobi.ads.banner.a_2 value) {
        Calls.add("com.inmobi.ads.controllers.e.l", target, value);
    }

    public static void q(e target, java.util.Map map) {
        Calls.add("com.inmobi.ads.controllers.e.q", target, map);
    }

    public static void r(e target, java.util.Map map) {
        Calls.add("com.inmobi.ads.controllers.e.r", target, map);
    }

    public static void s(e target) {
        Calls.add("com.inmobi.ads.controllers.e.s", target);
    }

    public static void t(e target) {
        Calls.add("com.inmobi.ads.controllers.e.t", target);
    }

    public static void v(a_2 owner, e target, com.inmobi.ads.InMobiAdRequestStatus status) {
        Calls.add("com.inmobi.ads.controllers.e.v", owner, target, status);
    }
}
