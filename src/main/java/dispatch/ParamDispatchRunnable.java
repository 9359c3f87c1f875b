/*
 * Carries two captured values and an opcode so that a two-argument call can be deferred and
 * executed later as a plain Runnable. run() casts both values to the types the opcode expects and
 * forwards them to one static helper. Case 0 is the only branch that does its own work instead of
 * delegating. Case 6 passes the two values in reverse order.
 */
package dispatch;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import checks.NullChecks;

import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q9;
import com.inmobi.media.ub;
import com.inmobi.media.y0_2$c;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ParamDispatchRunnable implements Runnable {

    public final int opcode;
    public final Object first;
    public final Object second;

    /**
     * Unlike the other dispatch runnables in this package, this constructor takes the opcode first
     * in its parameter list.
     */
    public ParamDispatchRunnable(int opcode,Object first,Object second){
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(){
        switch (this.opcode) {
            case 0:
                // Opcode 0 null-checks both captured values, then passes a fresh copy of the
                // tables array to the object returned by outer.e(). Later changes to the caller's
                // array therefore cannot affect the call, and an empty array yields an empty copy.
                androidx.room.c_2 outer = (androidx.room.c_2)first;
                String[] tables = (String[])second;
                NullChecks.checkParameterNotNull(outer, "this$0");
                NullChecks.checkParameterNotNull(tables, "$tables");
                outer.e().i(Arrays.copyOf(tables, tables.length));
                return;
            case 1:
                NativeCrashReporter.a((NativeCrashReporter)this.first, (com.applovin.impl.sdk.e.b_2)this.second);
                return;
            case 2:
                com.applovin.impl.sdk.j_2.o((com.applovin.impl.sdk.j_2)first, (AppLovinSdk.SdkInitializationListener)second);
                return;
            case 3:
                // second must be a Long. The cast rejects an Integer even when its value would
                // fit.
                com.applovin.impl.sdk.m_2.b((com.applovin.impl.sdk.m_2)first, (Long)this.second);
                return;
            case 4:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2)this.first, (AppLovinNativeAdImpl)this.second);
                return;
            case 5:
                com.applovin.impl.sdk.q_2.e((com.applovin.impl.sdk.q_2)first, (List)second);
                return;
            case 6:
                // The values are passed in reverse here: the Uri held in second goes first, and
                // the ImageView held in first goes second.
                ImageViewUtils.e((Uri)this.second, (ImageView)this.first);
                return;
            case 7:
                com.inmobi.ads.controllers.a_2.c((com.inmobi.ads.controllers.a_2)this.first, (ub)this.second);
                return;
            case 8:
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2)this.first, (RelativeLayout)this.second);
                return;
            case 9:
                com.inmobi.ads.controllers.d_2.y((com.inmobi.ads.controllers.d_2)this.first, (AdMetaInfo)this.second);
                return;
            case 10:
                com.inmobi.ads.controllers.e.q((com.inmobi.ads.controllers.e)this.first, (Map)this.second);
                return;
            case 11:
                q9.B((q9)this.first, (AdMetaInfo)this.second);
                return;
            case 12:
                y0_2$c.a((Context)first, (y0_2$c)second);
                return;
            // Opcodes outside 0 to 12, negatives included, reach this branch.
            default:
                com.vungle.ads.internal.ui.d_2.b((com.vungle.ads.internal.ui.d_2)this.first, (WebView)this.second);
                return;
        }
    }

}
