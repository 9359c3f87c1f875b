// Stand-in for an internal class of the AppLovin SDK under its shrunk name x1_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class x1_2 {
    public static void a(x1_2 target, Runnable runnable) {
        Calls.add("com.applovin.impl.x1_2.a", target, runnable);
    }
}
