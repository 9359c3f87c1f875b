// Stand-in for an internal class of the AppLovin SDK under its shrunk name u9; the calls made to it
// are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class u9 {
    public static void G(u9 target, String value) {
        Calls.add("com.applovin.impl.u9.G", target, value);
    }
}
