/*
 * Two-argument counterpart of the other dispatch runnables: the constructor captures a selector
 * plus two objects, and run() casts both and hands them, arg0 first, to the call chosen by kind.
 * Casts are checked only when run() executes, so a wrong pairing of kind and argument types is not
 * detected at construction. Kinds 1 to 11 each have a case; anything else falls to the default.
 */
package dispatch;

import android.app.ApplicationExitInfo;
import android.view.MotionEvent;

import androidx.work.impl.t0_2;

import com.applovin.impl.p9;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g2_2;
import com.inmobi.media.n6_2;
import com.inmobi.media.u0_2;
import com.inmobi.media.u6_2;
import com.inmobi.media.ub;
import com.vungle.ads.i1_2;
import com.vungle.ads.internal.b_2$a;

import work.WorkItem;

public final class TaskDispatchC implements Runnable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    /**
     * Unlike TaskDispatchA and TaskDispatchB, kind comes first here, so argument order at the call
     * site differs between the classes.
     */
    public TaskDispatchC(int kind, Object arg0, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        // kind selects which deferred call receives the captured arguments
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                t0_2.a((t0_2) this.arg0, (WorkItem) this.arg1);
                return;
            case 2:
                com.applovin.impl.adview.a_2.e((com.applovin.impl.adview.a_2) this.arg0, (MotionEvent) this.arg1);
                return;
            case 3:
                AppLovinAdServiceImpl.c((AppLovinAdServiceImpl) this.arg0, (p9) this.arg1);
                return;
            case 4:
                com.inmobi.ads.controllers.a_2.b((com.inmobi.ads.controllers.a_2) this.arg0, (ub) this.arg1);
                return;
            case 5:
                com.inmobi.ads.controllers.b_2.b((com.inmobi.ads.controllers.b_2) this.arg0, (AdMetaInfo) this.arg1);
                return;
            case 6:
                // Kinds 6 and 7 reach different methods on the same receiver type but expect
                // different arg1 types, so using the wrong selector for a given arg1 fails the
                // cast.
                com.inmobi.ads.controllers.e.l((com.inmobi.ads.controllers.e) this.arg0, (com.inmobi.ads.banner.a_2) this.arg1);
                return;
            case 7:
                com.inmobi.ads.controllers.e.k((com.inmobi.ads.controllers.e) this.arg0, (String) this.arg1);
                return;
            case 8:
                n6_2.b((n6_2) this.arg0, (String) this.arg1);
                return;
            case 9:
                u0_2.a((u0_2) this.arg0, (ApplicationExitInfo) this.arg1);
                return;
            case 10:
                u6_2.a((u6_2) this.arg0, (g2_2) this.arg1);
                return;
            case 11:
                b_2$a.e((com.vungle.ads.internal.b_2) this.arg0, (i1_2) this.arg1);
                return;
            // Taken for kind 12 and for any other unlisted value, negative or larger.
            default:
                com.vungle.ads.internal.load.c_2.a((com.vungle.ads.internal.load.c_2) this.arg0, (com.vungle.ads.internal.load.a_2) this.arg1);
                return;
        }
    }
}
