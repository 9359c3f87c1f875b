// Stand-in for an internal class of the Vungle SDK under its shrunk name e; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal;

import standin.Calls;

public class e {
    public static void a(android.content.Context context) {
        Calls.add("com.vungle.ads.internal.e.a", context);
    }

    public static void b(android.content.Context context, String value) {
        Calls.add("com.vungle.ads.internal.e.b", context, value);
    }
}
