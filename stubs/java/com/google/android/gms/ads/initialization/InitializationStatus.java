// Stand-in for Google Mobile Ads SDK: InitializationStatus.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
