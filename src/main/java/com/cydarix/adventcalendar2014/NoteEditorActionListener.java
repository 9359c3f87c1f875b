/*
 * Turns sharing on in the note activity when the keyboard's Done action fires. Returning false for
 * any other action leaves that event to the framework's default handling.
 */
package com.cydarix.adventcalendar2014;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class NoteEditorActionListener implements TextView.OnEditorActionListener {

    final NoteShareActivity activity;

    NoteEditorActionListener(NoteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        activity.setShareEnabled(true);
        return true;
    }
}
