/*
 * Runnable that picks one static call with no arguments by its int mode: 0 runs u3_2.N(), 1 runs
 * InMobiSdk.b(), and any other value runs OSFocusHandler.a().
 */
package app.executor;

import com.inmobi.media.u3_2;
import com.inmobi.sdk.InMobiSdk;
import com.onesignal.OSFocusHandler;

public final class FocusRunnable implements Runnable {
    public final int mode;

    public FocusRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                u3_2.N();
                return;
            case 1:
                InMobiSdk.b();
                return;
            default:
                OSFocusHandler.a();
        }
    }
}
