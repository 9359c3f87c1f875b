// Stand-in for an internal class of the AppLovin SDK under its shrunk name ce, with its nested a_2;
// the calls made to it are recorded in standin.Calls.
package com.applovin.impl;

import standin.Calls;

public class ce {
    public static final class a_2 {
        public static void b(a_2 target, ce owner, ud value) {
            Calls.add("com.applovin.impl.ce.a_2.b", target, owner, value);
        }
    }
}
