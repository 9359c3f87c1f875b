/*
 * Rewarded-ad callback for the gold purchase screen. When the user earns the reward, it adds the
 * daily coins, saves the new total under "Coins" and refreshes the coin display.
 */
package com.cydarix.adventcalendar2014;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    /**
     * The Owner.
     */
    public final RewardedAdClickListener owner;

    /**
     * Instantiates a new Reward earned listener.
     *
     * @param owner owner
     */
    public RewardEarnedListener(RewardedAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        GoldPurchaseActivity activity = owner.activity;
        // addDailyCoins changes activity.coins, so it has to run before that value is written out
        // and before the text is updated.
        GoldPurchaseActivity.addDailyCoins(activity);
        activity.editor.putInt("Coins", activity.coins);
        activity.editor.commit();

        GoldPurchaseActivity.updateCoinsText(activity);

    }
}
