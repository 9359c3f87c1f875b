/*
 * Runnable that shows a short "No ads available" toast on the offer page's activity; both click
 * handlers post it to a Handler.
 */
package com.cydarix.adventcalendar2014.activities;

import android.widget.Toast;

final class NoAdsToastRunnable implements Runnable {
    final OfferPage page;

    NoAdsToastRunnable(final OfferPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        Toast.makeText(this.page.activity, "No ads available", Toast.LENGTH_SHORT).show();
    }
}
