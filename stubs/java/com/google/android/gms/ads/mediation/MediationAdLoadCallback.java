// Stand-in for Google Mobile Ads mediation: MediationAdLoadCallback, which an adapter is handed for
// its load; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
}
