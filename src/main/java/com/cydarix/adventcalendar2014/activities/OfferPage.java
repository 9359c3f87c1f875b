/*
 * Lets the user spend coins to unlock and play background music tracks. Coins persist as "count"
 * in the "offerPref" preferences; per-track unlock flags "tracklist<i>" and the selected index
 * "selected" persist in "trackListPref". onCreate requests a rewarded ad, fills parallel arrays of
 * six track resources and titles, builds TrackItem rows and hands them to TrackListAdapter and
 * TrackItemClickListener. Those listeners call back into the static helpers, rebuildTrackList and
 * playTrack. onRewardEarned adds 50 coins, while the earn-coins button only shows the no-ads toast
 * and requests another ad. Pausing stops playback and schedules the CloseApp alarm, and resuming
 * cancels it.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.CloseApp;
import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.TrackItem;
import com.cydarix.adventcalendar2014.TrackListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;

import util.MusicPlayer;

public class OfferPage extends Activity {
    /**
     * Set to this in onCreate; it stays null until then, and playTrack, the dialogs and the toast
     * runnable use it as their Context.
     */
    public OfferPage activity;
    public TextView coinCountView;
    /**
     * In-memory balance; onCreate, setCoins and onRewardEarned keep it equal to the stored
     * "count".
     */
    public int coins = 0;
    /**
     * Index i is both the list position and the matching index into the titles array built in
     * onCreate.
     */
    private final int[] trackResIds = new int[6];
    /**
     * At most one player is kept; playTrack replaces it and onPause stops it.
     */
    private MusicPlayer musicPlayer;

    // Credits 50 coins for a watched rewarded ad and loads the next ad
    public static void onRewardEarned(final OfferPage page) {
        Log.d("AdMob", "onUserEarnedReward");
        // Starts from the stored count, not the field: a stored 30 becomes 80, which is written
        // back, held in the field and shown.
        final int coins = page.coins =
                page.getSharedPreferences("offerPref", Context.MODE_PRIVATE).getInt("count", 0) + 50;
        final SharedPreferences.Editor editor = page.getSharedPreferences("offerPref", Context.MODE_PRIVATE).edit();
        editor.putInt("count", coins);
        editor.apply();
        page.coinCountView.setText("Coins: " + page.coins);
        // Asks for the next ad right after crediting the reward.
        page.loadRewardedAd();
    }

    /**
     * The stored index is read back in onCreate to highlight and scroll to this track.
     */
    static void saveSelectedTrack(final OfferPage page, final int which) {
        final SharedPreferences.Editor editor = page.getSharedPreferences("trackListPref", Context.MODE_PRIVATE).edit();
        editor.putInt("selected", which);
        editor.apply();
    }

    /**
     * Reads only the stored flag; track 0 is never given one, so callers test FIRST_TRACK before
     * calling this.
     */
    static boolean isTrackUnlocked(final OfferPage page, final int which) {
        return page.getSharedPreferences("trackListPref", Context.MODE_PRIVATE).getBoolean("tracklist" + which, false);
    }

    /**
     * Overwrites both the field and the stored count with no range check; TrackItemClickListener
     * only offers an unlock when coins is at least 50.
     */
    static void setCoins(final OfferPage page, final int coins) {
        page.coins = coins;
        final SharedPreferences.Editor editor = page.getSharedPreferences("offerPref", Context.MODE_PRIVATE).edit();
        editor.putInt("count", coins);
        editor.apply();
    }

    /**
     * Clears and refills the caller's list in place, so an adapter holding that same list sees the
     * change after notifyDataSetChanged. With six titles and trackId 2, all six items are rebuilt,
     * only item 2 is highlighted, and item 0 is always unlocked.
     */
    void rebuildTrackList(final String[] titles, final int trackId, final ArrayList<TrackItem> trackItems) {
        trackItems.clear();
        for (int i = 0; i < titles.length; i++) {
            final TrackItem trackItem = new TrackItem();
            trackItem.title = titles[i];
            trackItem.unlocked =
                    i == FIRST_TRACK || this.getSharedPreferences("trackListPref", Context.MODE_PRIVATE).getBoolean("tracklist" + i, false);
            trackItem.highlighted = i == trackId;
            trackItems.add(trackItem);
        }
    }

    public void loadRewardedAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit ID comes from string resources, and the load outcome goes to
        // RewardAdLoadCallback.
        RewardedAd.load(this, this.getResources().getString(R.string.admob_rewarded_key), adRequest, new RewardAdLoadCallback());
    }

    /**
     * Stopping the old player first keeps two tracks from playing at once; index must be 0 to 5.
     */
    public final void playTrack(final int index) {
        if (this.musicPlayer != null) {
            this.musicPlayer.stop();
        }
        this.musicPlayer = new MusicPlayer(this.activity, false);
        this.musicPlayer.play(this.trackResIds[index]);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.offerpage);
        // Must be set before the titles are read through this.activity below.
        this.activity = this;
        this.loadRewardedAd();
        this.coinCountView = (TextView) this.findViewById(R.id.coincount);
        final Button btn = (Button) this.findViewById(R.id.earncoinbutton);
        // Earn-coins tap: posts the no-ads toast and requests another rewarded ad; it grants no
        // coins itself.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                final Handler handler = new Handler();
                handler.post(new NoAdsToastRunnable(OfferPage.this));
                OfferPage.this.loadRewardedAd();
            }
        });
        final ListView trackListView = (ListView) this.findViewById(R.id.tracklist);
        this.trackResIds[0] = R.raw.jingle_bells;
        this.trackResIds[1] = R.raw.main_music;
        this.trackResIds[2] = R.raw.angels_we_have_heard_on_high;
        this.trackResIds[3] = R.raw.rudolph_the_reindeer;
        this.trackResIds[4] = R.raw.it_came_upon_a_midnight_clear;
        this.trackResIds[5] = R.raw.we_wish_you_a_merry_christmas;
        final String[] titles = {
                this.activity.getString(R.string.MUSIC_PICKER_TRACK2),
                this.activity.getString(R.string.MUSIC_PICKER_TRACK1),
                this.activity.getString(R.string.MUSIC_PICKER_TRACK3),
                this.activity.getString(R.string.MUSIC_PICKER_TRACK4),
                this.activity.getString(R.string.MUSIC_PICKER_TRACK5),
                this.activity.getString(R.string.MUSIC_PICKER_TRACK6)};
        // Falls back to FIRST_TRACK when no track has been saved yet.
        final int trackId = this.getSharedPreferences("trackListPref", Context.MODE_PRIVATE).getInt("selected", FIRST_TRACK);
        final ArrayList<TrackItem> trackItems = new ArrayList<TrackItem>();
        this.rebuildTrackList(titles, trackId, trackItems);
        Log.e("TrackList", "" + trackItems.size());
        final TrackListAdapter adapter = new TrackListAdapter(this, trackItems);
        trackListView.setAdapter(adapter);
        trackListView.setOnItemClickListener(new TrackItemClickListener(this, titles, trackItems, adapter));
        // Scrolls the list so the saved track is in view.
        trackListView.setSelection(trackId);
        // coins starts at 0 on a new instance, so after this it equals the stored count.
        this.coins += this.getSharedPreferences("offerPref", Context.MODE_PRIVATE).getInt("count", 0);
        this.coinCountView.setText("Coins: " + this.coins);
        // The tutorial dialog appears only once: the flag is saved before the dialog is shown, so
        // it stays set even if the user dismisses the dialog at once.
        if (!this.activity.getSharedPreferences("firstPref", Context.MODE_PRIVATE)
                .getBoolean("tutorialComplete", false)) {
            final SharedPreferences.Editor editor =
                    this.activity.getSharedPreferences("firstPref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("tutorialComplete", true);
            editor.apply();

            final DismissOnTouchDialog dlg = new DismissOnTouchDialog(OfferPage.this);
            dlg.setTitle("Bonus Music");
            dlg.setMessage("Earn Coins to unlock new tracks for your Advent Calendar!");
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CloseApp.scheduleAlarm(this);
        // Playback stops whenever the page leaves the foreground.
        if (this.musicPlayer != null) {
            this.musicPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CloseApp.cancelAlarm(this);
        Log.d("OfferPage", "onResume");
    }

    /**
     * Index of the free track, which is always unlocked and needs no coins.
     */
    public static final int FIRST_TRACK = 0;
}
