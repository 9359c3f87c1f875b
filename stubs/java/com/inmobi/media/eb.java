// Stand-in for an internal class of the InMobi SDK under its shrunk name eb; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class eb {
    public static void a(ui.PixelCopyCallback listener, eb source, int result) {
        Calls.add("com.inmobi.media.eb.a", listener, source, result);
    }
}
