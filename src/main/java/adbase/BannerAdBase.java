/*
 * Keeps the four inputs that a banner load needs, so that a subclass's loadAd can use them: the
 * mediation configuration, the callback that reports the outcome, and the two helpers in
 * inMobiInitializer and inMobiAdFactory. The constructor only stores them, and the final fields
 * never change afterwards. Loading itself is the one abstract step.
 */
package adbase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.g_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

/**
 * An InMobi banner ad loaded through Google Mobile Ads mediation. It keeps what it is made with; the
 * subclass sets up the InMobi request and loads it.
 */
public abstract class BannerAdBase {
    protected final MediationBannerAdConfiguration adConfiguration;
    /**
     * Typed on MediationBannerAd, so a subclass reports success with a MediationBannerAd and gets
     * a MediationBannerAdCallback back.
     */
    protected final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    protected final j_2 inMobiInitializer;
    protected final d_2 inMobiAdFactory;

    public BannerAdBase(MediationBannerAdConfiguration adConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        this.adConfiguration = adConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        this.inMobiInitializer = inMobiInitializer;
        this.inMobiAdFactory = inMobiAdFactory;
    }

    /**
     * Public here, while the interstitial and rewarded bases declare loadAd protected.
     */
    public abstract void loadAd(g_2 request);
}
