/*
 * Handles Yes in the unlock dialog for the track at index: it stores the unlock flag, selects the
 * track, rebuilds and refreshes the shared list, deducts 50 coins, updates the coin label and
 * plays the track.
 */
package com.cydarix.adventcalendar2014.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UnlockTrackListener implements DialogInterface.OnClickListener {
    final TrackItemClickListener clickListener;
    final int index;

    UnlockTrackListener(final TrackItemClickListener clickListener, final int index) {
        this.clickListener = clickListener;
        this.index = index;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Context context = this.clickListener.offerPage;
        final SharedPreferences.Editor editor =
                context.getSharedPreferences("trackListPref", Context.MODE_PRIVATE).edit();
        // Written before rebuildTrackList, and apply() updates the in-memory preferences at once,
        // so the rebuilt row already shows as unlocked.
        editor.putBoolean("tracklist" + this.index, true);
        editor.apply();
        OfferPage.saveSelectedTrack(this.clickListener.offerPage, this.index);
        this.clickListener.offerPage.rebuildTrackList(
                this.clickListener.titles, this.index, this.clickListener.trackItems);
        this.clickListener.adapter.notifyDataSetChanged();
        // The caller only builds this dialog when coins is at least 50, so the balance stays
        // non-negative: 80 becomes 30, and that is both stored and shown.
        OfferPage.setCoins(this.clickListener.offerPage, this.clickListener.offerPage.coins - 50);
        this.clickListener.offerPage.coinCountView.setText("Coins: " + this.clickListener.offerPage.coins);
        this.clickListener.offerPage.playTrack(this.index);
    }
}
