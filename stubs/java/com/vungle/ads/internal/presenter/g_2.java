// Stand-in for an internal class of the Vungle SDK under its shrunk name g_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.presenter;

import standin.Calls;

public class g_2 {
    public static void a(g_2 target, android.content.DialogInterface dialog, int which) {
        Calls.add("com.vungle.ads.internal.presenter.g_2.a", target, dialog, which);
    }
}
