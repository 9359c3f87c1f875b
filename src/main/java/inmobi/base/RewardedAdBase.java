/*
 * Narrows the mediation rewarded-ad base to one subclass hook. loadAd is final and only passes its
 * k_2 request to configureRequest, so subclasses change how the request is prepared but cannot
 * replace loadAd. Both methods are protected, and the constructor forwards its four arguments
 * unchanged.
 */
package inmobi.base;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * The bidding form of the InMobi rewarded ad: its subclass sets up the request, with the bid
 * response, in configureRequest.
 */
public abstract class RewardedAdBase extends adbase.RewardedAdBase {
    public RewardedAdBase(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        super(adConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
    }

    protected abstract void configureRequest(k_2 adWrapper);

    @Override
    protected final void loadAd(k_2 request) {
        // Nothing else happens here; whatever configureRequest does is the whole load.
        configureRequest(request);
    }
}
