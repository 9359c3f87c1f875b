// Stand-in for an internal class of the Vungle SDK under its shrunk name p; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads;

import standin.Calls;

public class p {
    public static void b(p target) {
        Calls.add("com.vungle.ads.p.b", target);
    }
}
