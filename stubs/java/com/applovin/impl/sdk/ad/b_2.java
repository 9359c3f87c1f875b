// Stand-in for an internal class of the AppLovin SDK under its shrunk name b_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk.ad;

import standin.Calls;

public class b_2 {
    public static Object S(b_2 ad, com.applovin.impl.tl value) {
        Calls.add("com.applovin.impl.sdk.ad.b_2.S", ad, value);
        return null;
    }
}
