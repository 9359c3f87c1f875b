// Stand-in for an internal class of the InMobi SDK under its shrunk name a_2$k; the calls made to
// it are recorded in standin.Calls.
package com.inmobi.ads.controllers;

import standin.Calls;

public class a_2$k {
    public static void a(a_2 target, java.lang.ref.WeakReference reference) {
        Calls.add("com.inmobi.ads.controllers.a_2$k.a", target, reference);
    }
}
