// Stand-in for an internal class of the AppLovin SDK under its shrunk name b_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.exoplayer2.ui;

import standin.Calls;

public class b_2 {
    public static void b(b_2 target) {
        Calls.add("com.applovin.exoplayer2.ui.b_2.b", target);
    }
}
