/*
 * Runnable that picks one static call with no arguments by its int mode: 0 runs mf.b(), and any
 * other value runs f_2.a() from the vungle executor package.
 */
package app.executor;

import com.inmobi.media.mf;
import com.vungle.ads.internal.executor.f_2;

public final class InitRunnable implements Runnable {
    public final int mode;

    public InitRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                mf.b();
                return;
            default:
                f_2.a();
        }
    }
}
