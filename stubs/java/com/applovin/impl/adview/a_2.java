// Stand-in for an internal class of the AppLovin SDK under its shrunk name a_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.adview;

import standin.Calls;

public class a_2 {
    public static void e(a_2 target, android.view.MotionEvent event) {
        Calls.add("com.applovin.impl.adview.a_2.e", target, event);
    }

    public static void n(a_2 target, android.webkit.WebView webView) {
        Calls.add("com.applovin.impl.adview.a_2.n", target, webView);
    }

    public static void o(a_2 target) {
        Calls.add("com.applovin.impl.adview.a_2.o", target);
    }
}
