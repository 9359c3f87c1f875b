/*
 * Click handler that holds one Dialog and dismisses it whenever the view it is attached to is
 * clicked.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
