/*
 * Runnable that passes a stored target and flag to a static call picked by mode. Mode 0 casts the
 * target to the Firebase installations b_2 and calls b_2.a, and any other value casts it to q9 and
 * calls q9.A.
 */
package app.support;

import com.inmobi.media.q9;

public final class DispatchRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    public final int mode;

    public DispatchRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                com.google.firebase.installations.b_2.a((com.google.firebase.installations.b_2) target, flag);
                return;
            default:
                q9.A((q9) target, flag);
        }
    }
}
