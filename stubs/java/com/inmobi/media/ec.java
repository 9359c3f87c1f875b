// Stand-in for an internal class of the InMobi SDK under its shrunk name ec; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class ec {
    public static void a(ec target, gc value) {
        Calls.add("com.inmobi.media.ec.a", target, value);
    }
}
