/*
 * Builds an interstitial ad on InterstitialAdBase. It declares no fields, so all state comes from
 * the base class, including the adConfiguration that loadAd reads. The constructor only passes its
 * four arguments up.
 */
package ads.mediation.adapter;

import adbase.InterstitialAdBase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Interstitial ad that hands the "c_admob" mediation extras to the request before loading it.
 */
public final class AdMobInterstitialAdapter extends InterstitialAdBase {

	public AdMobInterstitialAdapter(
			MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
			MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
					mediationAdLoadCallback,
			j_2 inMobiInitializer,
			d_2 inMobiAdFactory) {
		super(mediationInterstitialAdConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
	}

	@Override
	protected final void loadAd(k_2 inMobiInterstitialRequest) {
		MediationAdConfiguration mediationAdConfiguration = adConfiguration;
		// These are the same steps as in the other adapters in this package. The context,
		// "c_admob" and the mediation extras go through b_2.k, and the b() result is set on the
		// request with d.
		inMobiInterstitialRequest.d(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_admob", mediationAdConfiguration.getMediationExtras()).b());
		// e gets an empty string before b is called, so b always sees a request already set
		// through d and e.
		inMobiInterstitialRequest.e("");
		inMobiInterstitialRequest.b();
	}
}
