/*
 * Runnable whose int mode picks one static call with no arguments: mode 0 runs u3_2.L(), and any
 * other value runs f_2.b() from the vungle executor package.
 */
package app.executor;

import com.inmobi.media.u3_2;
import com.vungle.ads.internal.executor.f_2;

public final class CleanupRunnable implements Runnable {
    public final int mode;

    public CleanupRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                u3_2.L();
                return;
            default:
                f_2.b();
        }
    }
}
