/*
 * A single adapter that implements three callback interfaces, each forwarding to a static method
 * with the stored target cast to the type that method needs. Only the interface that matches the
 * target's real type works; the others throw ClassCastException.
 */
package billing;

import com.cydarix.adventcalendar2014.activities.OfferPage;
import com.applovin.impl.tl;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import guard.SyncGuard;

import mapping.Mapper;

import scheduling.Worker;

public final class ListenerAdapter implements OnUserEarnedRewardListener, Mapper, SyncGuard.GuardedTask {
    public ListenerAdapter(Object receiver) {
        this.target = receiver;
    }

    @Override
    public final void onUserEarnedReward(RewardItem p0) {
        OfferPage.onRewardEarned((OfferPage) this.target);
    }

    @Override
    public final Object apply(Object p0) {
        // Forwards the target, cast to b_2, and the argument, cast to tl, and returns that call's
        // result unchanged.
        return com.applovin.impl.sdk.ad.b_2.S((com.applovin.impl.sdk.ad.b_2) this.target, (tl) p0);
    }

    @Override
    public final Object execute() {
        Worker.process((Worker) this.target);
        return null;
    }

    /**
     * Set once in the constructor and cast on every call.
     */
    public final Object target;
}
