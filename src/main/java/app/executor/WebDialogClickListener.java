package app.executor;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ub$j;
import com.vungle.ads.internal.presenter.g_2;

/**
 * Forwards dialog clicks to one of two handlers, chosen by mode.
 */
public final class WebDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public WebDialogClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int caseCode = this.mode;
        Object oListener = this.target;
        // Mode 0 needs the target to be a JsResult; any other mode needs a g_2.
        switch (caseCode) {
            case 0:
                ub$j.c((JsResult) oListener, dialogInterface, i);
                return;
            default:
                g_2.a((g_2) oListener, dialogInterface, i);
        }
    }
}
