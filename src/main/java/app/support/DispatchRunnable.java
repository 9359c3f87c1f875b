package app.support;

import com.inmobi.media.q9;

/**
 * Holds one target and a flag and forwards them to one of two static calls, chosen by mode when
 * run.
 */
public final class DispatchRunnable implements Runnable {
    public final boolean flag;
    public final Object target;
    public final int mode;

    public DispatchRunnable(int code, Object obj, boolean flag) {
        this.mode = code;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int caseCode = this.mode;
        boolean initialLoad = this.flag;
        Object qListener = this.target;
        // Mode 0 needs a b_2 target; every other mode needs a q9, otherwise the cast fails.
        switch (caseCode) {
            case 0:
                com.google.firebase.installations.b_2.a((com.google.firebase.installations.b_2) qListener, initialLoad);
                return;
            default:
                q9.A((q9) qListener, initialLoad);
        }
    }
}
