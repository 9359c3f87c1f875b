/*
 * Defers a three-argument call by storing three values and an opcode. On run() it casts them to
 * the types that opcode's branch expects and passes them to one static helper. Opcode 0 only
 * validates its arguments and reads the query's SQL before throwing a NullPointerException.
 * Opcodes 1 to 7 and any other value forward to their helper and return.
 */
package dispatch;

import android.app.Activity;
import android.view.InputEvent;

import callbacks.ResultCallback;

import checks.NullChecks;

import com.applovin.impl.ce;
import com.applovin.impl.gc;
import com.applovin.impl.qr;
import com.applovin.impl.ud;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinUserService;
import com.vungle.ads.internal.load.e$b;

import database.SqlQuery;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class TripleDispatchRunnable implements Runnable {

    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The opcode is the last constructor parameter here, after the three captured values.
     */
    public TripleDispatchRunnable(Object first, Object second, Object third, int opcode){
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run(){
        switch (opcode) {
            case 0:
                Owner owner = (Owner)first;
                SqlQuery query = (SqlQuery)second;
                QueryProgram queryProgram = (QueryProgram)third;
                NullChecks.checkParameterNotNull(owner, "this$0");
                NullChecks.checkParameterNotNull(query, "$query");
                NullChecks.checkParameterNotNull(queryProgram, "$queryInterceptorProgram");
                // The SQL string returned here is discarded. The branch then throws a
                // NullPointerException, so it never returns.
                query.getSql();
                throw null;
            case 1:
                ce.a_2.b((ce.a_2)first, (ce)second, (ud)third);
                return;
            case 2:
                gc.j((AppLovinAdRewardListener)first, (AppLovinAd)second, (Map)third);
                return;
            case 3:
                qr.d((qr)first, (com.applovin.impl.sdk.network.e)second, (AppLovinPostbackListener)third);
                return;
            case 4:
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2)first, (AppLovinUserService.OnConsentDialogDismissListener)second, (Activity)third);
                return;
            case 5:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2)this.first, (com.applovin.impl.sdk.network.d_2)this.second, (AppLovinPostbackListener)this.third);
                return;
            case 6:
                com.applovin.impl.sdk.q_2.d((com.applovin.impl.sdk.q_2)first, (List)second, (InputEvent)third);
                return;
            case 7:
                // All three values must be File instances. A null passes the cast and is handed on
                // as it is.
                e$b.b((File)first, (File)second, (File)third);
                return;
            default:
                // Any opcode other than 0 to 7 lands here, where first is cast to String and
                // second to the helper's own type.
                com.vungle.ads.internal.util.g_2.a((String)first, (com.vungle.ads.internal.util.g_2)second, (ResultCallback)third);
                return;
        }
    }

}
