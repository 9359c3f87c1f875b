/*
 * Pre-draw listener whose result comes from a static call picked by mode. Mode 0 casts the target
 * to p3 and returns p3.a, and any other value casts it to f_2 and returns f_2.a. Returning false
 * cancels the pending draw.
 */
package app.executor;

import android.view.ViewTreeObserver;

import com.inmobi.media.p3;
import com.vungle.ads.internal.f_2;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final int mode;

    public PreDrawDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (mode) {
            case 0:
                return p3.a((p3) target);
            default:
                return f_2.a((f_2) target);
        }
    }
}
