// Stand-in for an internal class of the AppLovin SDK under its shrunk name b_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk.nativeAd;

import standin.Calls;

public class b_2 {
    public static void e(b_2 target, AppLovinNativeAdImpl ad) {
        Calls.add("com.applovin.impl.sdk.nativeAd.b_2.e", target, ad);
    }
}
