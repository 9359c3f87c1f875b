// Stand-in for an internal class of the Vungle SDK under its shrunk name e; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.presenter;

import standin.Calls;

public class e {
    public static void b(e target) {
        Calls.add("com.vungle.ads.internal.presenter.e.b", target);
    }

    public static void h(e target) {
        Calls.add("com.vungle.ads.internal.presenter.e.h", target);
    }
}
