// Stand-in for the AppLovin SDK: AppLovinAdServiceImpl; the calls made to it are recorded in
// standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class AppLovinAdServiceImpl {
    public static void c(AppLovinAdServiceImpl target, com.applovin.impl.p9 value) {
        Calls.add("com.applovin.impl.sdk.AppLovinAdServiceImpl.c", target, value);
    }

    public static void d(AppLovinAdServiceImpl target, com.applovin.sdk.AppLovinAd ad, com.applovin.sdk.AppLovinAdLoadListener listener) {
        Calls.add("com.applovin.impl.sdk.AppLovinAdServiceImpl.d", target, ad, listener);
    }
}
