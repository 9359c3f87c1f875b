/*
 * Picks the registerReceiver overload by API level: from 33 on, the one taking RECEIVER_EXPORTED;
 * below it, the two-argument one, since older levels lack that flag.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a receiver for broadcasts sent by other apps (such as the store's purchase updates).
 * From Android 13 such a registration must say that the receiver is exported.
 */
public final class ReceiverCompat {
    /**
     * Only a static method is offered; the private constructor prevents instances.
     */
    private ReceiverCompat() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
