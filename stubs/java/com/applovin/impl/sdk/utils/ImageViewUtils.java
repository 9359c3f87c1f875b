// Stand-in for the AppLovin SDK: ImageViewUtils; the calls made to it are recorded in
// standin.Calls.
package com.applovin.impl.sdk.utils;

import standin.Calls;

public class ImageViewUtils {
    public static void d(com.applovin.impl.sdk.j_2 sdk, android.graphics.Bitmap bitmap, android.widget.ImageView view) {
        Calls.add("com.applovin.impl.sdk.utils.ImageViewUtils.d", sdk, bitmap, view);
    }

    public static void e(android.net.Uri uri, android.widget.ImageView view) {
        Calls.add("com.applovin.impl.sdk.utils.ImageViewUtils.e", uri, view);
    }
}
