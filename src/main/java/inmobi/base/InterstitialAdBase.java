/*
 * Narrows the mediation interstitial base to one subclass hook. loadAd is final and only passes
 * its k_2 request to configureRequest, so subclasses change how the request is prepared but cannot
 * replace loadAd. Both methods are protected, and the constructor forwards its four arguments
 * unchanged.
 */
package inmobi.base;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * The bidding form of the InMobi interstitial ad: its subclass sets up the request, with the bid
 * response, in configureRequest.
 */
public abstract class InterstitialAdBase extends adbase.InterstitialAdBase {
    public InterstitialAdBase(MediationInterstitialAdConfiguration adConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        super(adConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
    }

    protected abstract void configureRequest(k_2 adWrapper);

    @Override
    protected final void loadAd(k_2 request) {
        // Nothing else happens here; whatever configureRequest does is the whole load.
        configureRequest(request);
    }
}
