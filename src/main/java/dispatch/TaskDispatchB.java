/*
 * Holds a selector and three arguments and, when run, casts the arguments and forwards them in
 * stored order to the call chosen by kind. Casting is deferred to run(), so a mismatched argument
 * surfaces there as a ClassCastException rather than at construction.
 */
package dispatch;

import androidx.work.impl.t0_2;

import com.applovin.impl.f9;
import com.applovin.impl.gc;
import com.applovin.impl.q5_2;
import com.applovin.impl.wq;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.inmobi.media.i7_2;
import com.inmobi.media.n6_2;
import com.inmobi.media.rb;
import com.vungle.ads.internal.load.e$b;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import work.WorkItem;

public final class TaskDispatchB implements Runnable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * kind is the last parameter even though it is assigned first; every field is final, so a
     * task's target and arguments are fixed once built.
     */
    public TaskDispatchB(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // kind selects which deferred call receives the captured arguments
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                androidx.work.impl.t_2.c((androidx.work.impl.t_2) this.arg0, (WorkItem) this.arg1, (t0_2) this.arg2);
                return;
            case 2:
                gc.v((AppLovinAdRewardListener) this.arg0, (AppLovinAd) this.arg1, (Map) this.arg2);
                return;
            case 3:
                wq.a_2.d((wq.a_2) this.arg0, (f9) this.arg1, (q5_2) this.arg2);
                return;
            case 4:
                n6_2.d((n6_2) this.arg0, (String) this.arg1, (String) this.arg2);
                return;
            case 5:
                rb.a((rb) this.arg0, (i7_2) this.arg1, (JSONObject) this.arg2);
                return;
            // Reached for kind 6 and for every value without its own case, including negative
            // ones.
            default:
                e$b.a((com.vungle.ads.internal.downloader.a_2.a_3) this.arg0, (com.vungle.ads.internal.downloader.c_2) this.arg1, (File) this.arg2);
                return;
        }
    }
}
