/*
 * Defers one of eight branches: the constructor stores a selector and up to three arguments, and
 * run() later casts the stored arguments and passes them to the call picked by kind. Because the
 * casts happen only in run(), an argument of the wrong type fails with a ClassCastException when
 * the task runs, not when it is built. Any kind outside 0 to 6, negative ones included, reaches
 * the default branch.
 */
package dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.k6_2;
import com.inmobi.media.ub;

import db.DbQuery;

public final class TaskDispatchA implements Runnable {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * Arguments come before kind here, unlike TaskDispatchC and TaskDispatchD, which take kind
     * first.
     */
    public TaskDispatchA(Object arg0, Object arg1, Object arg2, int kind) {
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
                ((DbQuery) this.arg1).getSql();
                throw null;
            case 1:
                com.applovin.impl.mediation.g_2.e((com.applovin.impl.mediation.g_2) this.arg0, (MaxAdapterResponseParameters) this.arg1, (Activity) this.arg2);
                return;
            case 2:
                // The cast order differs from storage order: arg2 is passed second and arg1 third,
                // so callers must store the ad in arg2 and the listener in arg1.
                AppLovinAdServiceImpl.d((AppLovinAdServiceImpl) this.arg0, (AppLovinAd) this.arg2, (AppLovinAdLoadListener) this.arg1);
                return;
            case 3:
                com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) this.arg0, (com.applovin.impl.sdk.ad.b_2) this.arg1, (Context) this.arg2);
                return;
            case 4:
                ImageViewUtils.d((com.applovin.impl.sdk.j_2) this.arg0, (Bitmap) this.arg1, (ImageView) this.arg2);
                return;
            case 5:
                com.inmobi.ads.controllers.e.v((com.inmobi.ads.controllers.a_2) this.arg0, (com.inmobi.ads.controllers.e) this.arg1, (InMobiAdRequestStatus) this.arg2);
                return;
            case 6:
                k6_2.a((k6_2) this.arg0, (ub) this.arg1, (Context) this.arg2);
                return;
            default:
                com.vungle.ads.internal.downloader.b_2.a((com.vungle.ads.internal.downloader.b_2) this.arg0, (com.vungle.ads.internal.downloader.c_2) this.arg1, (com.vungle.ads.internal.downloader.a_2) this.arg2);
                return;
        }
    }
}
