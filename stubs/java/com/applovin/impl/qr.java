// Stand-in for an internal class of the AppLovin SDK under its shrunk name qr; the calls made to it
// are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class qr {
    public static void c(qr target, android.webkit.WebView webView) {
        Calls.add("com.applovin.impl.qr.c", target, webView);
    }

    public static void d(qr target, com.applovin.impl.sdk.network.e request, com.applovin.sdk.AppLovinPostbackListener listener) {
        Calls.add("com.applovin.impl.qr.d", target, request, listener);
    }
}
