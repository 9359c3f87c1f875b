/*
 * Runs one of several deferred actions against a single target object captured at construction,
 * with an integer opcode choosing the action. Callers build an instance with the target and opcode
 * and hand it to whatever executes Runnables. run() casts the target to the type that opcode
 * expects and passes it to one static helper. A target of the wrong type fails with
 * ClassCastException only when run() executes, not at construction.
 */
package dispatch;

import checks.NullChecks;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.inmobi.media.b0_2;
import com.inmobi.media.i8_2;
import com.inmobi.media.rb;
import com.inmobi.media.u6_2;
import com.vungle.ads.i0_2;
import com.vungle.ads.i0_2$b;
import com.vungle.ads.internal.b_2$a;
import com.vungle.ads.r_2$a;

public final class CallbackDispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 12 each have their own case, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int opcode;
    public final Object target;

    public CallbackDispatchRunnable(Object target, int opcode){
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                break;
            case 1:
                // Opcodes 1 and 2 check the captured instance for null and then throw a
                // NullPointerException either way, so these branches never complete normally.
                Owner owner = (Owner)target;
                NullChecks.checkParameterNotNull(owner, "this$0");
                throw null;
            case 2:
                Listener listener = (Listener)target;
                NullChecks.checkParameterNotNull(listener, "this$0");
                throw null;
            case 3:
                androidx.work.impl.background.systemalarm.e.b((androidx.work.impl.background.systemalarm.e)target);
                return;
            case 4:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage)target);
                return;
            case 5:
                com.inmobi.ads.controllers.a_2.d((com.inmobi.ads.controllers.a_2)target);
                return;
            case 6:
                com.inmobi.ads.controllers.e.t((com.inmobi.ads.controllers.e)target);
                return;
            case 7:
                b0_2.a((b0_2)target);
                return;
            case 8:
                i8_2.a((i8_2)target);
                return;
            case 9:
                rb.c((rb)target);
                return;
            case 10:
                u6_2.c((u6_2)target);
                return;
            case 11:
                r_2$a.e(((com.vungle.ads.r_2)target));
                return;
            case 12:
                i0_2$b.c((i0_2)target);
                return;
            default:
                b_2$a.f((com.vungle.ads.internal.b_2)target);
                return;
        }
        // Only opcode 0 reaches this point, through its break. It throws a NullPointerException
        // whether or not the target is null: from requireNonNull when it is null, otherwise from
        // the throw that follows.
        java.util.Objects.requireNonNull(target);
        throw null;
    }

}
