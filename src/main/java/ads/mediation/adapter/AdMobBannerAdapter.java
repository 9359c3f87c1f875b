/*
 * Builds a banner ad on top of BannerAdBase. The constructor forwards its arguments unchanged, and
 * loadAd prepares the request object the base class supplies before calling that request's b
 * method.
 */
package ads.mediation.adapter;

import adbase.BannerAdBase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.g_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/** Banner ad that hands the "c_admob" mediation extras to the request before loading it. */
public final class AdMobBannerAdapter extends BannerAdBase {

	public AdMobBannerAdapter(
			MediationBannerAdConfiguration mediationBannerAdConfiguration,
			MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
					mediationAdLoadCallback,
			j_2 inMobiInitializer,
			d_2 inMobiAdFactory) {
		super(mediationBannerAdConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
	}

	@Override
	public final void loadAd(g_2 inMobiBannerRequest) {
		MediationAdConfiguration mediationAdConfiguration = adConfiguration;
		// The ad's context, the fixed key "c_admob" and the mediation extras go to b_2.k, and the
		// b() of what it returns is handed to the request's f.
		inMobiBannerRequest.f(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_admob", mediationAdConfiguration.getMediationExtras()).b());
		// g always gets an empty string, and b runs last, after both f and g.
		inMobiBannerRequest.g("");
		inMobiBannerRequest.b();
	}
}
