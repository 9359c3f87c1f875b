// Stand-in for an internal class of the AppLovin SDK under its shrunk name q_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class q_2 {
    public static void d(q_2 target, java.util.List list, android.view.InputEvent event) {
        Calls.add("com.applovin.impl.sdk.q_2.d", target, list, event);
    }

    public static void e(q_2 target, java.util.List list) {
        Calls.add("com.applovin.impl.sdk.q_2.e", target, list);
    }
}
