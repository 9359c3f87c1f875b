/*
 * Interstitial subclass of InterstitialAdBase for InMobi mediation. The constructor passes its
 * arguments straight up, and configureRequest fills the k_2 wrapper from the ad configuration in
 * three calls.
 */
package inmobi.render;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import inmobi.base.InterstitialAdBase;

public final class InMobiInterstitialRenderer extends InterstitialAdBase {
    public InMobiInterstitialRenderer(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback, j_2 inmobiInitializer, d_2 inmobiFactory) {
        super(mediationInterstitialAdConfiguration, mediationAdLoadCallback, inmobiInitializer, inmobiFactory);
    }

    @Override
    protected final void configureRequest(k_2 adWrapper) {
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        // The same context, "c_google" and extras value the banner renderer builds goes here
        // through d instead of f.
        adWrapper.d(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_google", mediationAdConfiguration.getMediationExtras()).b());
        // The second value is always an empty string, passed through e.
        adWrapper.e("");
        // The bid response string becomes bytes in the platform default charset and would throw
        // NullPointerException if null.
        adWrapper.c(mediationAdConfiguration.getBidResponse().getBytes());
    }
}
