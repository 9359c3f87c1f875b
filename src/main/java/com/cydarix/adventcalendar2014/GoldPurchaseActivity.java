/*
 * Coin shop screen. It shows a balance passed in by the caller, prices for four paid packs, a
 * rewarded-ad pack and a daily free pack. A BillingManager is started in onCreate, receives
 * activity results and broadcasts, and is destroyed in onDestroy. Its static inventory supplies
 * the prices when it is already populated. The daily pack is gated by a claim time kept in
 * preferences: while a claim is on record, the pack is hidden and a Timer runs a
 * GoldPurchaseTimerTask every second. The static helpers act on the activity they are given.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billing.BillingManager;
import store.SkuDetails;

import com.cydarix.adventcalendar2014.IabUtils.IabBroadcastReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;
import java.util.Timer;

public class GoldPurchaseActivity extends Activity implements IabBroadcastReceiver.IabBroadcastListener {

    /**
     * In-memory balance. It is seeded from the launching intent rather than from preferences, and
     * written to the "Coins" preference on each addCoins.
     */
    int coins = 0;
    private TextView coinsText;
    private SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private RelativeLayout goldPack1Layout;
    TextView dailyPackText;
    TextView dailyPackTimeText;
    RelativeLayout subheaderLayout;

    // The RewardedAd object for displaying the rewarded ad
    RewardedAd rewardedAd;

    //Billing Helper
    BillingManager billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_purchase);

        prefs = getSharedPreferences("Santaspref", MODE_PRIVATE);
        editor = prefs.edit();

        //Initialize Billing Manager
        billingHelper = new BillingManager(this);
        billingHelper.start();

        coinsText = (TextView) findViewById(R.id.available_coins);
        dailyPackText = (TextView) findViewById(R.id.txt_daily_pack);
        dailyPackTimeText = (TextView) findViewById(R.id.txt_daily_pack_time);

        // Falls back to 0 when the intent carries no "totalcoins" extra.
        coins = getIntent().getIntExtra("totalcoins",0);
        coinsText.setText(String.valueOf(coins));

        subheaderLayout = (RelativeLayout) findViewById(R.id.subheader);
        goldPack1Layout =  (RelativeLayout) findViewById(R.id.gold_pack1);
        RelativeLayout goldPack2Layout =  (RelativeLayout) findViewById(R.id.gold_pack2);
        RelativeLayout goldPack3Layout =  (RelativeLayout) findViewById(R.id.gold_pack3);
        RelativeLayout goldPack4Layout =  (RelativeLayout) findViewById(R.id.gold_pack4);
        RelativeLayout goldPack5Layout =  (RelativeLayout) findViewById(R.id.gold_pack5);

        loadPackPrices();

        // Milliseconds since the epoch of the last free-pack claim; 0 means no claim has been
        // recorded.
        lastDailyFreeCoinTime = prefs.getLong("Last_Daily_Free_Coin_Time", 0);
        Date date = new Date(lastDailyFreeCoinTime);
        // A recorded claim that is not in the future hides the daily pack and starts the
        // countdown, ticking immediately and then every 1000 ms. A missing claim, or a claim time
        // later than now, shows the pack instead.
        if (lastDailyFreeCoinTime > 0 && !date.after(new Date())) {
            runOnUiThread(new ToggleVisibilityRunnable(this, false));
            timer = new Timer();
            timer.schedule(new GoldPurchaseTimerTask(this), 0, 1000);
        } else {
            runOnUiThread(new ToggleVisibilityRunnable(this, true));
        }

        subheaderLayout.setOnClickListener(new GoldPurchaseRewardClickListener(this));
        // The first pack is the rewarded-ad pack; loadRewardedAd keeps it disabled until an ad is
        // ready.
        goldPack1Layout.setOnClickListener(new RewardedAdClickListener(this));
        goldPack2Layout.setOnClickListener(new GoldPack100ClickListener(this));
        goldPack3Layout.setOnClickListener(new GoldPack300ClickListener(this));
        goldPack4Layout.setOnClickListener(new GoldPack800ClickListener(this));
        goldPack5Layout.setOnClickListener(new GoldPack2000ClickListener(this));

        loadRewardedAd();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the billing flow receives the result of the purchase screen it launched.
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void loadRewardedAd() {
        // Dimmed to 40% and disabled while loading. Only onAdLoaded restores it, so after a failed
        // load the pack stays unusable until the next load succeeds.
        goldPack1Layout.setAlpha(0.4f);
        goldPack1Layout.setEnabled(false);

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.admob_rewarded_key),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        goldPack1Layout.setAlpha(1.0f);
                        goldPack1Layout.setEnabled(true);
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AdMob", "onRewardedAdFailedToLoad");
                    }
                });
    }

    /**
     * packSize is the coin count as text; for example, "300" adds 300. A non-numeric value throws
     * inside the try, is logged, and leaves the balance, preferences and text unchanged.
     */
    public void addCoins(String packSize) {
        Log.e("Advent","GoldPurchased");
        try
        {
            int packCoins = Integer.parseInt(packSize);
            coins = coins + packCoins;
            editor.putInt("Coins",coins);
            // commit writes synchronously, so the new balance is on disk before the text updates.
            editor.commit();
            coinsText.setText(coins+"");
        }
        catch(Exception ex)
        {
            Log.e("Advent", "Exception: "+ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingHelper.destroy();
    }

    public void loadPackPrices() {

        TextView packPrice2 = (TextView) findViewById(R.id.txt_gold_pack_2);
        TextView packPrice3 = (TextView) findViewById(R.id.txt_gold_pack_3);
        TextView packPrice4 = (TextView) findViewById(R.id.txt_gold_pack_4);
        TextView packPrice5 = (TextView) findViewById(R.id.txt_gold_pack_5);

        // With no inventory yet, or with a SKU missing from it, the matching text view keeps its
        // layout text. The first pack has no price because it is paid for by watching an ad.
        if(BillingManager.inventory != null) {
            SkuDetails skuDetails1 = BillingManager.inventory.getSkuDetails("com.cydarix.adventcalendar2014.100goldpack");
            if (skuDetails1 != null)
                packPrice2.setText(skuDetails1.getPrice());

            SkuDetails skuDetails2 = BillingManager.inventory.getSkuDetails("com.cydarix.adventcalendar2014.300goldpack");
            if (skuDetails2 != null)
                packPrice3.setText(skuDetails2.getPrice());

            SkuDetails skuDetails3 = BillingManager.inventory.getSkuDetails("com.cydarix.adventcalendar2014.800goldpack");
            if (skuDetails3 != null)
                packPrice4.setText(skuDetails3.getPrice());

            SkuDetails skuDetails4 = BillingManager.inventory.getSkuDetails("com.cydarix.adventcalendar2014.2000goldpack");
            if (skuDetails4 != null)
                packPrice5.setText(skuDetails4.getPrice());
        }
    }

    @Override
    public void onBroadcastReceived() {
        billingHelper.onBroadcastReceived();
    }

//    Timer for Countdown Counter
    long lastDailyFreeCoinTime = 0;
    private Timer timer;

    static void updateDailyCountdown(GoldPurchaseActivity context) {
        long currentTime = new Date().getTime();
        // The free pack unlocks 86,400,000 ms (24 hours) after the last claim. For example, a
        // claim at 10:00:00 checked at 20:30:15 leaves 48,585,000 ms, which divides down to 13 h,
        // then 1,785,000 ms → 29 min, then 45,000 ms → 45 s.
        long requiredTime = context.lastDailyFreeCoinTime + 86400000;

        long timeToContinue = requiredTime - currentTime;
        long hours = timeToContinue / (60 * 60 * 1000);
        timeToContinue %= (60 * 60 * 1000);
        long minutes = timeToContinue / (60 * 1000);
        timeToContinue %= (60 * 1000);
        long seconds = timeToContinue / (1000);

        // Integer division truncates toward zero, so an overdue claim yields only non-positive
        // parts, and less than one second left yields 0 s. Either case ends the countdown, cancels
        // the timer and shows the pack again.
        if (hours < 1 && minutes < 1 && seconds < 1) {
            context.timer.cancel();
            context.timer.purge();
            context.runOnUiThread(new ToggleVisibilityRunnable(context, true));
        } else {
            // View updates are posted to the main thread so this also works when called from a
            // Timer thread.
            context.runOnUiThread(new CountdownTextRunnable(context, hours, minutes, seconds));
        }
    }

    /**
     * Credits the free daily pack, 20 coins (the rewarded-ad pack gives the same), to the balance;
     * callers store it.
     */
    static void addDailyCoins(GoldPurchaseActivity context) {
        context.coins += 20;
    }

    static void updateCoinsText(GoldPurchaseActivity context) {
        context.coinsText.setText(""+context.coins);
    }

    /**
     * Same hide-then-tick sequence as onCreate uses for an existing claim. It assigns a new Timer
     * to the activity's timer field.
     */
    static void startDailyTimer(GoldPurchaseActivity context) {
        context.runOnUiThread(new ToggleVisibilityRunnable(context, false));
        context.timer = new Timer();
        context.timer.schedule(new GoldPurchaseTimerTask(context), 0, 1000);
    }

}
