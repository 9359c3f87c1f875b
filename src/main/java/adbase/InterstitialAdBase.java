/*
 * Keeps the four inputs that an interstitial load needs, so that a subclass's loadAd can use them:
 * the mediation configuration, the callback that reports the outcome, and the helpers in
 * inMobiInitializer and inMobiAdFactory. The constructor only stores them into final fields.
 * Loading itself is the one abstract step, and it takes a k_2 request.
 */
package adbase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

/**
 * An InMobi interstitial ad loaded through Google Mobile Ads mediation. It keeps what it is made with; the
 * subclass sets up the InMobi request and loads it.
 */
public abstract class InterstitialAdBase {
    protected final MediationInterstitialAdConfiguration adConfiguration;
    /**
     * A subclass reports success with a MediationInterstitialAd and gets a
     * MediationInterstitialAdCallback back.
     */
    protected final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    protected final j_2 inMobiInitializer;
    protected final d_2 inMobiAdFactory;

    public InterstitialAdBase(MediationInterstitialAdConfiguration adConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        this.adConfiguration = adConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        this.inMobiInitializer = inMobiInitializer;
        this.inMobiAdFactory = inMobiAdFactory;
    }

    /**
     * Protected, so only subclasses and classes in the adbase package can start a load.
     */
    protected abstract void loadAd(k_2 request);
}
