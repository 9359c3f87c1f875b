// Stand-in for an internal class of the InMobi SDK under its shrunk name m2_2$b_2$a; the calls made
// to it are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class m2_2$b_2$a {
    public static void a(android.webkit.WebView webView) {
        Calls.add("com.inmobi.media.m2_2$b_2$a.a", webView);
    }
}
