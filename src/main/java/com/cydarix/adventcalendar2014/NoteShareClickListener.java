package com.cydarix.adventcalendar2014;

import android.view.View;

/**
 * The type Note share click listener.
 */
final class NoteShareClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final NoteShareActivity activity;

    /**
     * Instantiates a new Note share click listener.
     *
     * @param activity activity
     */
    NoteShareClickListener(NoteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // hide the share button
        activity.shareButton.setVisibility(View.INVISIBLE);
        // clear focus on the editbox
        activity.cardContent.clearFocus();
        // Moving focus to the main content lets the focus listener hide the keyboard before the
        // screen is captured.
        activity.mainContent.requestFocus();
        activity.runOnUiThread(new DelayedRunnable(NoteShareClickListener.this));
    }
}
