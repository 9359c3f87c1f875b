// Stand-in for an internal class of the Vungle SDK under its shrunk name c_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.load;

import standin.Calls;

public class c_2 {
    public static void a(c_2 target, a_2 value) {
        Calls.add("com.vungle.ads.internal.load.c_2.a", target, value);
    }
}
