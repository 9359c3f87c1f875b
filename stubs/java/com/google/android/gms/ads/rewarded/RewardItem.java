// Stand-in for Google Mobile Ads SDK: RewardItem.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    RewardItem() {
    }
}
