// Stand-in for an internal class of the Vungle SDK under its shrunk name b_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.omsdk;

import standin.Calls;

public class b_2 {
    public static void a(b_2 target) {
        Calls.add("com.vungle.ads.internal.omsdk.b_2.a", target);
    }
}
