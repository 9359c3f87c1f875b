// Stand-in for an internal class of the Vungle SDK under its shrunk name b_2; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.downloader;

import standin.Calls;

public class b_2 {
    public static void a(b_2 target, c_2 request, a_2 listener) {
        Calls.add("com.vungle.ads.internal.downloader.b_2.a", target, request, listener);
    }
}
