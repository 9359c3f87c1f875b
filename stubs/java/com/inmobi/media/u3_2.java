// Stand-in for an internal class of the InMobi SDK under its shrunk name u3_2; the calls made to it
// are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class u3_2 {
    public static void H() {
        Calls.add("com.inmobi.media.u3_2.H");
    }

    public static void L() {
        Calls.add("com.inmobi.media.u3_2.L");
    }

    public static void N() {
        Calls.add("com.inmobi.media.u3_2.N");
    }
}
