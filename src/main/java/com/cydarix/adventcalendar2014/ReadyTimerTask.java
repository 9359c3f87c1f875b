/*
 * A timer task that, when it fires, marks the games activity as needing a refresh. The task runs
 * on the Timer's background thread, so the flag is set inside a runnable posted to the given
 * Handler, on that handler's thread.
 */
package com.cydarix.adventcalendar2014;

import android.os.Handler;

import java.util.TimerTask;

final class ReadyTimerTask extends TimerTask {

    final GamesActivity activity;
    final Handler handler;

    ReadyTimerTask(GamesActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    activity.needsRefresh = true;
                } catch (Exception e) {
                }
            }
        });
    }
}
