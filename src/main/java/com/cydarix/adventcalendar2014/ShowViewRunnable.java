package com.cydarix.adventcalendar2014;

import android.view.View;

/**
 * Last step of the share sequence, run 100 ms after the share tap.
 */
final class ShowViewRunnable implements Runnable {

    /**
     * The Delayed listener.
     */
    final DelayedRunnable delayed;

    /**
     * Instantiates a new Show view runnable.
     *
     * @param delayed delayed listener
     */
    ShowViewRunnable(DelayedRunnable delayed) {
        this.delayed = delayed;
    }

    @Override
    public final void run() {
        // show the watermark, then capture and share
        delayed.listener.activity.watermarkImage.setVisibility(View.VISIBLE);
        // The watermark is made visible first so it is included in the captured image.
        NoteShareActivity.captureAndShare(delayed.listener.activity);
    }
}
