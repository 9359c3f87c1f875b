/*
 * Defers a target-specific action until the runnable is executed, keyed by an integer opcode. The
 * constructor only stores the target and opcode. All casting and dispatch happens in run(), which
 * calls the one static helper for that opcode and returns. No case keeps state of its own, so
 * running the same instance again repeats the same dispatch.
 */
package dispatch;

import android.webkit.WebView;

import checks.NullChecks;

import com.inmobi.media.c1_2;
import com.inmobi.media.ef;
import com.inmobi.media.i8_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.m2_2$b_2$a;
import com.inmobi.media.n6_2;
import com.inmobi.media.q9;
import com.inmobi.media.u2_2;
import com.inmobi.media.z6_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.vungle.ads.internal.b_2$a;
import com.vungle.ads.r_2$a;

import jobs.CancellableTask;

import java.util.List;

public final class JobDispatchRunnable implements Runnable {

    /**
     * Values 0 through 19 select their own case. Any other value runs the default branch, so an
     * out-of-range opcode is not rejected but treated as the last action.
     */
    public final int opcode;
    public final Object target;

    public JobDispatchRunnable(Object target, int opcode){
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run(){
        switch (opcode) {
            case 0:
                androidx.room.c_2.a((androidx.room.c_2)target);
                return;
            case 1:
                // Opcode 1 never returns: after the null check it throws a NullPointerException.
                NullChecks.checkParameterNotNull((Owner)target, "this$0");
                throw null;
            case 2:
                androidx.work.impl.background.systemalarm.e.c((androidx.work.impl.background.systemalarm.e)target);
                return;
            case 3:
                // Opcode 3 cancels the captured job, passing null as the cancel argument. A null
                // job fails the check before cancel is attempted.
                CancellableTask job = (CancellableTask)target;
                NullChecks.checkParameterNotNull(job, "$job");
                job.cancel(null);
                return;
            case 4:
                com.applovin.impl.mediation.g_2.k((com.applovin.impl.mediation.g_2)target);
                return;
            case 5:
                com.google.firebase.installations.b_2.b((com.google.firebase.installations.b_2)target);
                return;
            case 6:
                c1_2.b((com.inmobi.media.g_2)target);
                return;
            case 7:
                ef.a((ef)target);
                return;
            case 8:
                i8_2.b((i8_2)target);
                return;
            case 9:
                k6_2.c((k6_2)target);
                return;
            case 10:
                // The target must be an Android WebView here; anything else fails at the cast.
                m2_2$b_2$a.a((WebView)target);
                return;
            case 11:
                n6_2.a((n6_2)target);
                return;
            case 12:
                q9.D((q9)target);
                return;
            case 13:
                // The target here is a raw List rather than a helper object, so its element types
                // are not checked at the cast.
                u2_2.b_2.a((List)target);
                return;
            case 14:
                z6_2.b((z6_2)target);
                return;
            case 15:
                InMobiUnifiedIdService.a((InMobiUserDataModel)target);
                return;
            case 16:
                r_2$a.c((com.vungle.ads.r_2)target);
                return;
            case 17:
                b_2$a.d((com.vungle.ads.internal.b_2)target);
                return;
            case 18:
                com.vungle.ads.internal.omsdk.b_2.a((com.vungle.ads.internal.omsdk.b_2)target);
                return;
            case 19:
                com.vungle.ads.internal.presenter.e.h((com.vungle.ads.internal.presenter.e)target);
                return;
            default:
                com.vungle.ads.internal.session.b_2.a((com.vungle.ads.internal.session.b_2)target);
                return;
        }
    }

}
