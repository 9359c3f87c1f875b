// Stand-in for an internal class of the AppLovin SDK under its shrunk name mg; the calls made to it
// are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class mg {
    public static void e(mg target, String value) {
        Calls.add("com.applovin.impl.mg.e", target, value);
    }
}
