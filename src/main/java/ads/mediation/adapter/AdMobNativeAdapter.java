/*
 * Builds a native ad on NativeAdBase, whose load callback is typed for UnifiedNativeAdMapper.
 * loadAd fills the request handed in by the base class and then calls its i method.
 */
package ads.mediation.adapter;

import adbase.NativeAdBase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.n_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

/** Native ad that hands the "c_admob" mediation extras to the request before loading it. */
public final class AdMobNativeAdapter extends NativeAdBase {

	public AdMobNativeAdapter(
			MediationNativeAdConfiguration mediationNativeAdConfiguration,
			MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
					mediationAdLoadCallback,
			j_2 inMobiInitializer,
			d_2 inMobiAdFactory) {
		super(mediationNativeAdConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
	}

	@Override
	public final void loadAd(n_2 inMobiNativeRequest) {
		MediationAdConfiguration mediationAdConfiguration = adConfiguration;
		// The native request takes n, o and i where the other request types use f or d, g or e,
		// and b. The value given to n comes from b_2.k, built from the context, "c_admob" and the
		// mediation extras.
		inMobiNativeRequest.n(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_admob", mediationAdConfiguration.getMediationExtras()).b());
		// o receives an empty string, and i runs only after n and o.
		inMobiNativeRequest.o("");
		inMobiNativeRequest.i();
	}
}
