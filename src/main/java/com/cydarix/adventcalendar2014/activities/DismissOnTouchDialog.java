/*
 * Alert dialog that dismisses itself when any touch event reaches its onTouchEvent, and returns
 * true to consume that event.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;

final class DismissOnTouchDialog extends AlertDialog {
    DismissOnTouchDialog(final Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        this.dismiss();
        return true;
    }
}
