// Stand-in for an internal class of the AppLovin SDK under its shrunk name wq, with its nested a_2;
// the calls made to it are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class wq {
    public static final class a_2 {
        public static void d(a_2 target, f9 value, q5_2 other) {
            Calls.add("com.applovin.impl.wq.a_2.d", target, value, other);
        }
    }
}
