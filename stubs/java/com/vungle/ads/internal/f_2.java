// Stand-in for an internal class of the Vungle SDK under its shrunk name f_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal;

import standin.Calls;

public class f_2 {
    public static boolean a(f_2 target) {
        Calls.add("com.vungle.ads.internal.f_2.a", target);
        return true;
    }
}
