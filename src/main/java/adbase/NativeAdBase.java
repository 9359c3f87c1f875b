/*
 * Keeps the four inputs that a native ad load needs, so that a subclass's loadAd can use them: the
 * mediation configuration, the callback that reports the outcome, and the helpers in
 * inMobiInitializer and inMobiAdFactory. The constructor only stores them into final fields.
 * Loading itself is the one abstract step.
 */
package adbase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.n_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * An InMobi native ad loaded through Google Mobile Ads mediation. It keeps what it is made with; the
 * subclass sets up the InMobi request and loads it.
 */
public abstract class NativeAdBase {
    protected final MediationNativeAdConfiguration adConfiguration;
    /**
     * Success is reported with a UnifiedNativeAdMapper rather than with an ad object, and a
     * MediationNativeAdCallback comes back.
     */
    protected final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;
    protected final j_2 inMobiInitializer;
    protected final d_2 inMobiAdFactory;

    public NativeAdBase(MediationNativeAdConfiguration adConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback, j_2 inMobiInitializer, d_2 inMobiAdFactory) {
        this.adConfiguration = adConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        this.inMobiInitializer = inMobiInitializer;
        this.inMobiAdFactory = inMobiAdFactory;
    }

    /**
     * Public, like the banner base; it takes an n_2 request.
     */
    public abstract void loadAd(n_2 request);
}
