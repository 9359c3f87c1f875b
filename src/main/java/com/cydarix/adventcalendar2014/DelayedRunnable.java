package com.cydarix.adventcalendar2014;

import android.os.Handler;

/**
 * The type Delayed runnable.
 */
final class DelayedRunnable implements Runnable {

    /**
     * The Listener.
     */
    final NoteShareClickListener listener;

    /**
     * Instantiates a new Delayed runnable.
     *
     * @param listener listener
     */
    DelayedRunnable(NoteShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * new Handler() binds to the calling thread's looper. This must therefore run on the UI
     * thread, which runOnUiThread provides.
     */
    @Override
    public final void run() {
        // run the share step after a 100 ms delay
        new Handler().postDelayed(
                new ShowViewRunnable(DelayedRunnable.this),100);
    }
}
