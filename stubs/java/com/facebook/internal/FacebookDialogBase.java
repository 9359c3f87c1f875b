// Stand-in for the Facebook SDK's FacebookDialogBase.
package com.facebook.internal;

import android.app.Activity;

import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    protected final Activity activity;
    protected CallbackManagerImpl callbackManager;
    protected FacebookCallback<RESULT> callback;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores both, unlike the Facebook SDK, which registers the callback with the manager.
     */
    public void registerCallback(CallbackManagerImpl callbackManager, FacebookCallback<RESULT> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public abstract void show(CONTENT content);
}
