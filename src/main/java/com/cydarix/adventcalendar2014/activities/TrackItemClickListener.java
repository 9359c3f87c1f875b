/*
 * Handles taps in the track list, where the tapped position is the track index. The free first
 * track and any unlocked track are saved as selected, the shared list is rebuilt and refreshed,
 * and the track plays. A locked track with fewer than 50 coins shows the no-ads toast and requests
 * another ad. With 50 or more coins, a confirmation dialog appears whose Yes button hands the
 * unlock to UnlockTrackListener.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.TrackItem;
import com.cydarix.adventcalendar2014.TrackListAdapter;

import java.util.ArrayList;

final class TrackItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * These fields are also read by UnlockTrackListener; trackItems is the same list the adapter
     * displays.
     */
    final OfferPage offerPage;
    final String[] titles;
    final ArrayList<TrackItem> trackItems;
    final TrackListAdapter adapter;

    TrackItemClickListener(final OfferPage page, final String[] titles, final ArrayList<TrackItem> trackItems,
            final TrackListAdapter adapter) {
        this.offerPage = page;
        this.titles = titles;
        this.trackItems = trackItems;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int which, final long id) {
        Dialog dlg;
        // The first track skips the unlock check because it is never stored as unlocked.
        if (which == OfferPage.FIRST_TRACK) {
            OfferPage.saveSelectedTrack(this.offerPage, which);
            this.offerPage.rebuildTrackList(this.titles, which, this.trackItems);
            this.adapter.notifyDataSetChanged();
            this.offerPage.playTrack(which);
        } else {
            if (!OfferPage.isTrackUnlocked(this.offerPage, which)) {
                // The threshold matches the unlock price: a balance of 49 gets the toast, while 50
                // gets the dialog.
                if (this.offerPage.coins < 50) {
                    final Handler handler = new Handler();
                    handler.post(new NoAdsToastRunnable(this.offerPage));
                    this.offerPage.loadRewardedAd();
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.offerPage.activity);
                    builder.setTitle(R.string.SHORT_APP_NAME);
                    builder.setMessage("Unlock this background track for 50 coins?");
                    builder.setPositiveButton(R.string.Yes, new UnlockTrackListener(this, which));
                    // Choosing No leaves coins, flags and the selection unchanged.
                    builder.setNegativeButton(R.string.No, new CancelDialogListener());
                    dlg = builder.create();
                    dlg.show();
                }
            } else {
                // Same select, refresh and play steps as for the free track.
                OfferPage.saveSelectedTrack(this.offerPage, which);
                this.offerPage.rebuildTrackList(this.titles, which, this.trackItems);
                this.adapter.notifyDataSetChanged();
                this.offerPage.playTrack(which);
            }
        }
    }
}
