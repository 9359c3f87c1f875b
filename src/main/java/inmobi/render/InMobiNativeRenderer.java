/*
 * Native-ad subclass of NativeAdBase for InMobi mediation. The constructor forwards its four
 * arguments, and configureRequest fills the n_2 wrapper with three values from the ad
 * configuration.
 */
package inmobi.render;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.n_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import inmobi.base.NativeAdBase;

public final class InMobiNativeRenderer extends NativeAdBase {
    public InMobiNativeRenderer(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback, j_2 inmobiInitializer, d_2 inmobiFactory) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback, inmobiInitializer, inmobiFactory);
    }

    @Override
    public final void configureRequest(n_2 adWrapper) {
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        // Built the same way as in the other renderers, from the context, "c_google" and the
        // mediation extras, but passed through n.
        adWrapper.n(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_google", mediationAdConfiguration.getMediationExtras()).b());
        // An empty string goes through o.
        adWrapper.o("");
        // The bid response bytes go through j, encoded in the platform default charset; a null
        // response throws NullPointerException.
        adWrapper.j(mediationAdConfiguration.getBidResponse().getBytes());
    }
}
