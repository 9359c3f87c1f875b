// Stand-in for the OneSignal SDK: OSFocusHandler; the calls made to it are recorded in
// standin.Calls.
package com.onesignal;

import standin.Calls;

public class OSFocusHandler {
    public static void a() {
        Calls.add("com.onesignal.OSFocusHandler.a");
    }
}
