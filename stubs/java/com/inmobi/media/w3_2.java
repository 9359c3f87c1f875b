// Stand-in for an internal class of the InMobi SDK under its shrunk name w3_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class w3_2 {
    public static void a(Integer value, android.content.Context context) {
        Calls.add("com.inmobi.media.w3_2.a", value, context);
    }
}
