// Stand-in for an internal class of the Vungle SDK under its shrunk name g_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.util;

import standin.Calls;

public class g_2 {
    public static void a(String value, g_2 target, callbacks.ResultCallback callback) {
        Calls.add("com.vungle.ads.internal.util.g_2.a", value, target, callback);
    }
}
