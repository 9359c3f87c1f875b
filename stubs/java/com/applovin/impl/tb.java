// Stand-in for an internal class of the AppLovin SDK under its shrunk name tb; the calls made to it
// are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class tb {
    public static void e(tb target, com.applovin.impl.sdk.ad.b_2 ad) {
        Calls.add("com.applovin.impl.tb.e", target, ad);
    }
}
