/*
 * Hides the soft keyboard when the note's content editor loses focus. Focus changes on other views
 * are ignored.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class NoteFocusChangeListener implements View.OnFocusChangeListener {

    final NoteShareActivity activity;

    NoteFocusChangeListener(NoteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The id comparison and the !hasFocus test make the listener act only when cardContent
        // loses focus. Gaining focus never hides the keyboard.
        if (v.getId() == activity.cardContent.getId() && !hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
