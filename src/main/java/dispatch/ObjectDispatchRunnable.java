/*
 * Wraps a single captured object and an opcode so that a chosen static call can be posted and run
 * later, on whatever thread executes it. run() picks the branch by opcode, casts the target to
 * that branch's type and hands it to one helper. Every nonzero opcode calls a helper and returns.
 * Opcode 0 skips every helper and ends in an exception.
 */
package dispatch;

import com.inmobi.media.c3_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.n0;
import com.inmobi.media.n0$c;
import com.inmobi.media.n6_2;
import com.inmobi.media.p1_2;
import com.inmobi.media.rb;
import com.inmobi.media.u6_2;
import com.inmobi.media.ub;
import com.inmobi.media.z6_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.vungle.ads.i0_2;
import com.vungle.ads.i0_2$b;
import com.vungle.ads.internal.b_2$a;

public final class ObjectDispatchRunnable implements Runnable {

    /**
     * Cases cover 0 to 19. Any other value, negatives included, is handled by the default branch
     * rather than rejected.
     */
    public final int opcode;
    public final Object target;

    public ObjectDispatchRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                // Breaking out leads to the code after the switch, which only this opcode reaches.
                break;
            case 1:
                // this.target and target name the same final field, so the mixed spellings across
                // these cases make no difference.
                androidx.room.c_2.b((androidx.room.c_2) this.target);
                return;
            case 2:
                androidx.work.impl.background.systemalarm.e.c((androidx.work.impl.background.systemalarm.e) this.target);
                return;
            case 3:
                com.applovin.exoplayer2.ui.b_2.b((com.applovin.exoplayer2.ui.b_2) target);
                return;
            case 4:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.target);
                return;
            case 5:
                com.inmobi.ads.controllers.d_2.z((com.inmobi.ads.controllers.d_2) this.target);
                return;
            case 6:
                com.inmobi.ads.controllers.e.s((com.inmobi.ads.controllers.e) target);
                return;
            case 7:
                c3_2.a((c3_2) this.target);
                return;
            case 8:
                k6_2.e((k6_2) target);
                return;
            case 9:
                n0$c.a((n0) target);
                return;
            case 10:
                n6_2.c((n6_2) this.target);
                return;
            case 11:
                p1_2.d((p1_2) target);
                return;
            case 12:
                rb.b((rb) this.target);
                return;
            case 13:
                u6_2.b((u6_2) this.target);
                return;
            case 14:
                ub.a((ub) this.target);
                return;
            case 15:
                z6_2.a((z6_2) this.target);
                return;
            case 16:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
            case 17:
                com.vungle.ads.p.b((com.vungle.ads.p) this.target);
                return;
            case 18:
                i0_2$b.f((i0_2) this.target);
                return;
            case 19:
                b_2$a.b((com.vungle.ads.internal.b_2) this.target);
                return;
            default:
                com.vungle.ads.internal.presenter.e.b((com.vungle.ads.internal.presenter.e) this.target);
                return;
        }
        // Throws a NullPointerException in both outcomes: from requireNonNull when the target is
        // null, otherwise from the throw that follows.
        java.util.Objects.requireNonNull(this.target);
        throw null;
    }

}
