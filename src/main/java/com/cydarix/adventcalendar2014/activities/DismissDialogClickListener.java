package com.cydarix.adventcalendar2014.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the one dialog it was created for. Each dialog gets its own instance.
 */
final class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
