package app.executor;

import android.view.ViewTreeObserver;

import com.inmobi.media.p3;
import com.vungle.ads.internal.f_2;

/**
 * Forwards pre-draw callbacks to one of two static handlers, chosen by mode.
 */
public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final int mode;

    public PreDrawDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        int caseCode = this.mode;
        Object oListener = this.target;
        // Mode 0 needs a p3 target and any other mode an f_2; the returned boolean decides whether
        // drawing goes on.
        switch (caseCode) {
            case 0:
                return p3.a((p3) oListener);
            default:
                return f_2.a((f_2) oListener);
        }
    }
}
