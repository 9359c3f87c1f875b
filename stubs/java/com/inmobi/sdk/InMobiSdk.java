// Stand-in for the InMobi SDK: InMobiSdk; the calls made to it are recorded in standin.Calls.
package com.inmobi.sdk;

import standin.Calls;

public class InMobiSdk {
    public static void b() {
        Calls.add("com.inmobi.sdk.InMobiSdk.b");
    }
}
