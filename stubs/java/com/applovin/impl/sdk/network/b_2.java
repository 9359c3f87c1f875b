// Stand-in for an internal class of the AppLovin SDK under its shrunk name b_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk.network;

import standin.Calls;

public class b_2 {
    public static void e(b_2 target, d_2 request, com.applovin.sdk.AppLovinPostbackListener listener) {
        Calls.add("com.applovin.impl.sdk.network.b_2.e", target, request, listener);
    }
}
