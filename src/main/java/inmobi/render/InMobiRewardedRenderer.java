package inmobi.render;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import inmobi.base.RewardedAdBase;

/**
 * Rewarded subclass of RewardedAdBase for InMobi mediation. The constructor forwards its
 * arguments, and configureRequest fills the k_2 wrapper from the ad configuration.
 */
public final class InMobiRewardedRenderer extends RewardedAdBase {
    public InMobiRewardedRenderer(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback, j_2 inmobiInitializer, d_2 inmobiFactory) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback, inmobiInitializer, inmobiFactory);
    }

    @Override
    protected final void configureRequest(k_2 adWrapper) {
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        // Uses the same k_2 wrapper type and the same d, e and c calls as the interstitial
        // renderer, beginning with the context, "c_google" and extras value.
        adWrapper.d(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_google", mediationAdConfiguration.getMediationExtras()).b());
        adWrapper.e("");
        // The bytes use the platform default charset, and a null bid response would throw
        // NullPointerException here.
        adWrapper.c(mediationAdConfiguration.getBidResponse().getBytes());
    }
}
