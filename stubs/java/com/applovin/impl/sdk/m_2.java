// Stand-in for an internal class of the AppLovin SDK under its shrunk name m_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class m_2 {
    public static void b(m_2 target, Long value) {
        Calls.add("com.applovin.impl.sdk.m_2.b", target, value);
    }
}
