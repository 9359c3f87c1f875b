// Stand-in for the Facebook SDK's FacebookDialogBase (shrunk name h): registerCallback as e, show as g.
package com.facebook.internal;

import android.app.Activity;

import com.facebook.k_2;

public abstract class h<CONTENT, RESULT> {
    protected final Activity activity;
    protected d_2 callbackManager;
    protected k_2<RESULT> callback;

    protected h(Activity activity) {
        this.activity = activity;
    }

    public void e(d_2 callbackManager, k_2<RESULT> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public abstract void g(CONTENT content);
}
