// Stand-in for an internal class of the InMobi SDK under its shrunk name be; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class be {
    public static void g() {
        Calls.add("com.inmobi.media.be.g");
    }
}
