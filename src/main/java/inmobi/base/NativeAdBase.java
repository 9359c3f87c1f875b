/*
 * Narrows the mediation native-ad base to one subclass hook. loadAd is final and only passes its
 * n_2 request on to configureRequest, so subclasses change how the request is prepared but cannot
 * replace loadAd. The constructor forwards its four arguments unchanged.
 */
package inmobi.base;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.n_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * The bidding form of the InMobi native ad: its subclass sets up the request, with the bid
 * response, in configureRequest.
 */
public abstract class NativeAdBase extends adbase.NativeAdBase {
    public NativeAdBase(MediationNativeAdConfiguration adConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        super(adConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
    }

    public abstract void configureRequest(n_2 adWrapper);

    @Override
    public final void loadAd(n_2 request) {
        // Nothing else happens here; whatever configureRequest does is the whole load.
        configureRequest(request);
    }
}
