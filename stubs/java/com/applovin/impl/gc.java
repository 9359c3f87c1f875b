// Stand-in for an internal class of the AppLovin SDK under its shrunk name gc; the calls made to it
// are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class gc {
    public static void j(com.applovin.sdk.AppLovinAdRewardListener listener, com.applovin.sdk.AppLovinAd ad, java.util.Map map) {
        Calls.add("com.applovin.impl.gc.j", listener, ad, map);
    }

    public static void v(com.applovin.sdk.AppLovinAdRewardListener listener, com.applovin.sdk.AppLovinAd ad, java.util.Map map) {
        Calls.add("com.applovin.impl.gc.v", listener, ad, map);
    }
}
