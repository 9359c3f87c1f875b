// Stand-in for the OneSignal SDK's entry class (shrunk name o2): initWithContext as f0, setAppId as C0.
package com.onesignal;

import android.content.Context;

public final class o2 {
    /** What the app handed over (read by tests). */
    public static Context context;
    public static String appId;

    public static void f0(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void C0(String id) {
        appId = id;
    }
}
