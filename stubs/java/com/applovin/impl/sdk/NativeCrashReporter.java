// Stand-in for the AppLovin SDK: NativeCrashReporter; the calls made to it are recorded in
// standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class NativeCrashReporter {
    public static void a(NativeCrashReporter target, com.applovin.impl.sdk.e.b_2 value) {
        Calls.add("com.applovin.impl.sdk.NativeCrashReporter.a", target, value);
    }
}
