/*
 * Keeps the note activity's share control in step with the editor text. The control is enabled
 * when the text is not empty and disabled when it is.
 */
package com.cydarix.adventcalendar2014;

import android.text.Editable;
import android.text.TextWatcher;

final class NoteTextWatcher implements TextWatcher {

    final NoteShareActivity activity;

    NoteTextWatcher(NoteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deleting the last character gives a length of 0 and disables sharing, while typing one
        // character enables it again.
        boolean isActive = s.length() > 0;
        activity.setShareEnabled(isActive);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
