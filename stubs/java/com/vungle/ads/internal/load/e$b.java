// Stand-in for an internal class of the Vungle SDK under its shrunk name e$b; the calls made to it
// are recorded in standin.Calls.
package com.vungle.ads.internal.load;

import standin.Calls;

public class e$b {
    public static void a(com.vungle.ads.internal.downloader.a_2.a_3 value, com.vungle.ads.internal.downloader.c_2 request, java.io.File file) {
        Calls.add("com.vungle.ads.internal.load.e$b.a", value, request, file);
    }

    public static void b(java.io.File first, java.io.File second, java.io.File third) {
        Calls.add("com.vungle.ads.internal.load.e$b.b", first, second, third);
    }
}
