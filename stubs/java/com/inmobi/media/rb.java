// Stand-in for an internal class of the InMobi SDK under its shrunk name rb; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class rb {
    public static void a(rb target, i7_2 value, org.json.JSONObject json) {
        Calls.add("com.inmobi.media.rb.a", target, value, json);
    }

    public static void b(rb target) {
        Calls.add("com.inmobi.media.rb.b", target);
    }

    public static void c(rb target) {
        Calls.add("com.inmobi.media.rb.c", target);
    }
}
