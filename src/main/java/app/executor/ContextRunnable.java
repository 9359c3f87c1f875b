/*
 * Runnable that keeps a Context and hands it to one of two static calls picked by mode. Mode 0
 * calls ie.d, and any other value calls e.a, each with the stored context.
 */
package app.executor;

import android.content.Context;

import com.inmobi.media.ie;
import com.vungle.ads.internal.e;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int mode;

    public ContextRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ie.d(context);
                return;
            default:
                e.a(context);
        }
    }
}
