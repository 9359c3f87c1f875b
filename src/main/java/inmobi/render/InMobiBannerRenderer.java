/*
 * Banner subclass of BannerAdBase for InMobi mediation. The constructor forwards all four
 * arguments unchanged, and configureRequest copies three values from the ad configuration into the
 * given g_2 wrapper.
 */
package inmobi.render;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.g_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import inmobi.base.BannerAdBase;

public final class InMobiBannerRenderer extends BannerAdBase {
    public InMobiBannerRenderer(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback, j_2 inmobiInitializer, d_2 inmobiFactory) {
        super(mediationBannerAdConfiguration, mediationAdLoadCallback, inmobiInitializer, inmobiFactory);
    }

    @Override
    public final void configureRequest(g_2 adWrapper) {
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        // The first value is built from the request context, the fixed tag "c_google" and the
        // mediation extras; b() is then called on it, and its result goes to f.
        adWrapper.f(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_google", mediationAdConfiguration.getMediationExtras()).b());
        adWrapper.g("");
        // getBytes() with no charset uses the platform default, and a null bid response throws
        // NullPointerException here.
        adWrapper.c(mediationAdConfiguration.getBidResponse().getBytes());
    }
}
