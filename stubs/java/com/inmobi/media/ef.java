// Stand-in for an internal class of the InMobi SDK under its shrunk name ef; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class ef {
    public static void a(ef target) {
        Calls.add("com.inmobi.media.ef.a", target);
    }
}
