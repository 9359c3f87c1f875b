// Stand-in for the AppOnboard ads SDK: AppOnboard. init is recorded only.
package com.apponboard.sdk;

import android.content.Context;

public final class AppOnboard {
    /** The ids given to init (read by tests). */
    public static String appId;
    public static String appKey;

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
