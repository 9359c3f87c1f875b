/*
 * Dialog click listener whose target type depends on the mode. For mode 0 the target must be a
 * JsResult, which ub$j.c receives with the dialog and the button index. For any other mode it must
 * be a g_2 presenter passed to g_2.a. A target of the wrong type throws ClassCastException on
 * click.
 */
package app.executor;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub$j;
import com.vungle.ads.internal.presenter.g_2;

public final class WebDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public WebDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                ub$j.c((JsResult) target, dialogInterface, i);
                return;
            default:
                g_2.a((g_2) target, dialogInterface, i);
        }
    }
}
