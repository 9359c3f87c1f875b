// Stand-in for an internal class of the Vungle SDK under its shrunk name d_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.ui;

import standin.Calls;

public class d_2 {
    public static void b(d_2 target, android.webkit.WebView webView) {
        Calls.add("com.vungle.ads.internal.ui.d_2.b", target, webView);
    }
}
