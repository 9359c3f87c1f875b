/*
 * Runnable that picks one static call with no arguments by its int mode: 0 runs be.g(), 1 runs
 * u3_2.H(), and any other value runs f_2.c() from the vungle executor package.
 */
package app.executor;

import com.inmobi.media.be;
import com.inmobi.media.u3_2;
import com.vungle.ads.internal.executor.f_2;

public final class WarmupRunnable implements Runnable {
    public final int mode;

    public WarmupRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                be.g();
                return;
            case 1:
                u3_2.H();
                return;
            default:
                f_2.c();
        }
    }
}
