/*
 * Narrows the mediation banner base to one subclass hook. loadAd is final and only passes its g_2
 * request on to configureRequest, so subclasses change how the request is prepared but cannot
 * replace loadAd. The constructor forwards its four arguments unchanged.
 */
package inmobi.base;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.g_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

/**
 * The bidding form of the InMobi banner ad: its subclass sets up the request, with the bid
 * response, in configureRequest.
 */
public abstract class BannerAdBase extends adbase.BannerAdBase {
    public BannerAdBase(MediationBannerAdConfiguration adConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        super(adConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
    }

    public abstract void configureRequest(g_2 adWrapper);

    @Override
    public final void loadAd(g_2 request) {
        // Nothing else happens here; whatever configureRequest does is the whole load.
        configureRequest(request);
    }
}
