/*
 * Dialog button listener that does nothing when pressed, so the alert dialog just closes without
 * further effect.
 */
package com.cydarix.adventcalendar2014.activities;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener() {
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
