// Stand-in for an internal class of the InMobi SDK under its shrunk name u2_2, with its nested b_2;
// the calls made to it are recorded in standin.Calls.
package com.inmobi.media;

import standin.Calls;

public class u2_2 {
    public static final class b_2 {
        public static void a(java.util.List list) {
            Calls.add("com.inmobi.media.u2_2.b_2.a", list);
        }
    }
}
