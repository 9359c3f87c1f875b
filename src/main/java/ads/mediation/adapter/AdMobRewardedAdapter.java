/*
 * Builds a rewarded ad on RewardedAdBase. Its request type k_2 is the one the interstitial adapter
 * also takes, so loadAd makes the same calls, d, e and then b, in that order.
 */
package ads.mediation.adapter;

import adbase.RewardedAdBase;

import com.google.ads.mediation.inmobi.d_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Rewarded ad that hands the "c_admob" mediation extras to the request before loading it.
 */
public final class AdMobRewardedAdapter extends RewardedAdBase {

	public AdMobRewardedAdapter(
			MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
			MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
					mediationAdLoadCallback,
			j_2 inMobiInitializer,
			d_2 inMobiAdFactory) {
		super(mediationRewardedAdConfiguration, mediationAdLoadCallback, inMobiInitializer, inMobiAdFactory);
	}

	@Override
	protected final void loadAd(k_2 inMobiRewardedRequest) {
		MediationAdConfiguration mediationAdConfiguration = adConfiguration;
		// b_2.k receives the ad's context, the key "c_admob" and the mediation extras, and the b()
		// of its result goes into d.
		inMobiRewardedRequest.d(androidx.work.impl.b_2.k(mediationAdConfiguration.getContext(), "c_admob", mediationAdConfiguration.getMediationExtras()).b());
		inMobiRewardedRequest.e("");
		// b is called only after d and e have been set.
		inMobiRewardedRequest.b();
	}
}
