// Stand-in for an internal class of the AppLovin SDK under its shrunk name i_2; the calls made to
// it are recorded in standin.Calls.
package com.applovin.impl.sdk;

import standin.Calls;

public class i_2 {
    public static void b(i_2 target, com.applovin.sdk.AppLovinUserService.OnConsentDialogDismissListener listener, android.app.Activity activity) {
        Calls.add("com.applovin.impl.sdk.i_2.b", target, listener, activity);
    }

    public static void d(i_2 target, String value) {
        Calls.add("com.applovin.impl.sdk.i_2.d", target, value);
    }
}
