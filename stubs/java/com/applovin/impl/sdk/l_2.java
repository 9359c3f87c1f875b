// Stand-in for an internal class of the AppLovin SDK under its shrunk name l_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class l_2 {
    public static void b(l_2 target, com.applovin.impl.sdk.ad.b_2 ad, android.content.Context context) {
        Calls.add("com.applovin.impl.sdk.l_2.b", target, ad, context);
    }
}
