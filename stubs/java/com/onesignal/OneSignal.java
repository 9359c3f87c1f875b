// Stand-in for the OneSignal SDK's entry class OneSignal.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    /** What the app handed over (read by tests). */
    public static Context context;
    public static String appId;

    public static void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
