// Stand-in for an internal class of the AppLovin SDK under its shrunk name j_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class j_2 {
    public static void i(j_2 target, com.applovin.sdk.AppLovinSdkInitializationConfiguration configuration) {
        Calls.add("com.applovin.impl.sdk.j_2.i", target, configuration);
    }

    public static void o(j_2 target, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) {
        Calls.add("com.applovin.impl.sdk.j_2.o", target, listener);
    }
}
