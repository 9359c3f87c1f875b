// Stand-in for an internal class of the InMobi SDK under its shrunk name mf; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class mf {
    public static void b() {
        Calls.add("com.inmobi.media.mf.b");
    }
}
