// Stand-in for an internal class of the InMobi SDK under its shrunk name ub$j; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class ub$j {
    public static void a(android.webkit.GeolocationPermissions.Callback callback, String origin, android.content.DialogInterface dialog, int which) {
        Calls.add("com.inmobi.media.ub$j.a", callback, origin, dialog, which);
    }

    public static void b(android.webkit.GeolocationPermissions.Callback callback, String origin, android.content.DialogInterface dialog, int which) {
        Calls.add("com.inmobi.media.ub$j.b", callback, origin, dialog, which);
    }

    public static void c(android.webkit.JsResult result, android.content.DialogInterface dialog, int which) {
        Calls.add("com.inmobi.media.ub$j.c", result, dialog, which);
    }
}
