// Stand-in for an internal class of the AppLovin SDK under its shrunk name q1_2, with its nested
// a_2; the calls made to it are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class q1_2 {
    public static final class a_2 {
        public static void c(a_2 target, n5_2 value) {
            Calls.add("com.applovin.impl.q1_2.a_2.c", target, value);
        }
    }
}
