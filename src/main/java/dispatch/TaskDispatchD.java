/*
 * Deferred two-argument dispatch like the other dispatch runnables, with one branch that does more
 * than forward: kind 0 runs a stored Runnable and then tells a SerialExecutor to schedule its next
 * task, whatever the outcome. Other kinds cast arg0 and arg1 and pass them to a single call, and
 * any kind above 16 or below 0 reaches the default branch. A second constructor fixes kind at 9
 * for the one case whose arguments are passed in reverse order.
 */
package dispatch;

import android.content.Context;
import android.webkit.WebView;

import com.applovin.impl.mg;
import com.applovin.impl.n5_2;
import com.applovin.impl.q1_2;
import com.applovin.impl.qr;
import com.applovin.impl.tb;
import com.applovin.impl.u9;
import com.applovin.impl.x1_2;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a_2$k;
import com.inmobi.media.ec;
import com.inmobi.media.gc;
import com.inmobi.media.n6_2;
import com.inmobi.media.q9;
import com.inmobi.media.r6_2;
import com.inmobi.media.t9;
import com.inmobi.media.w3_2;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class TaskDispatchD implements Runnable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    public TaskDispatchD(int kind, Object arg0, Object arg1) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        // kind selects which deferred call receives the captured arguments
        switch (this.kind) {
            case 0:
                {
                    // For kind 0, arg0 must hold the task and arg1 the executor; a different
                    // layout fails these casts before the try block, so neither the task nor
                    // scheduleNext runs.
                    Runnable command = (Runnable) this.arg0;
                    SerialExecutor executor = (SerialExecutor) this.arg1;
                    // the executor moves on even when the command fails
                    try {
                        // An exception from the command still propagates after scheduleNext returns,
                        // because finally does not swallow it.
                        command.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }
            case 1:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.arg0, (WebView) this.arg1);
                return;
            case 2:
                mg.e((mg) this.arg0, (String) this.arg1);
                return;
            case 3:
                q1_2.a_2.c((q1_2.a_2) this.arg0, (n5_2) this.arg1);
                return;
            case 4:
                qr.c((qr) this.arg0, (WebView) this.arg1);
                return;
            case 5:
                com.applovin.impl.sdk.i_2.d((com.applovin.impl.sdk.i_2) this.arg0, (String) this.arg1);
                return;
            case 6:
                com.applovin.impl.sdk.j_2.i((com.applovin.impl.sdk.j_2) this.arg0, (AppLovinSdkInitializationConfiguration) this.arg1);
                return;
            case 7:
                tb.e((tb) this.arg0, (com.applovin.impl.sdk.ad.b_2) this.arg1);
                return;
            case 8:
                u9.G((u9) this.arg0, (String) this.arg1);
                return;
            case 9:
                // arg1 goes first and arg0 second, the reverse of every other branch, matching how
                // the kind-9 constructor below fills the fields.
                x1_2.a((x1_2) this.arg1, (Runnable) this.arg0);
                return;
            case 10:
                a_2$k.a((com.inmobi.ads.controllers.a_2) this.arg0, (WeakReference) this.arg1);
                return;
            case 11:
                com.inmobi.ads.controllers.e.r((com.inmobi.ads.controllers.e) this.arg0, (Map) this.arg1);
                return;
            case 12:
                ec.a((ec) this.arg0, (gc) this.arg1);
                return;
            case 13:
                n6_2.a((n6_2) this.arg0, (String) this.arg1);
                return;
            case 14:
                q9.y((q9) this.arg0, (AdMetaInfo) this.arg1);
                return;
            case 15:
                r6_2.a((r6_2) this.arg0, (t9) this.arg1);
                return;
            case 16:
                // arg0 is cast to Integer, so a caller must store a boxed Integer there; a Long or
                // other boxed number fails the cast.
                w3_2.a((Integer) this.arg0, (Context) this.arg1);
                return;
            default:
                // Taken for kind 17 and every unlisted value, negative ones included.
                com.vungle.ads.internal.e.b((Context) this.arg0, (String) this.arg1);
                return;
        }
    }

    /**
     * Shortcut for kind 9: parameters are named after the fields they fill, so new
     * TaskDispatchD(x, r) is equivalent to new TaskDispatchD(9, r, x).
     */
    public TaskDispatchD(x1_2 arg1, Runnable arg0) {
        this.kind = 9;
        this.arg1 = arg1;
        this.arg0 = arg0;
    }
}
