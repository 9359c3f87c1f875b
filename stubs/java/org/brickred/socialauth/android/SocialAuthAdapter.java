// Stand-in for SocialAuth for Android (social sign-in and sharing): no provider is reached; sign-in
// succeeds at once and each status or image posted is recorded in memory and answered 200.
package org.brickred.socialauth.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class SocialAuthAdapter {
    public enum Provider { FACEBOOK, TWITTER }

    /** What was posted, as "provider: message". */
    public static final List<String> posted = new ArrayList<>();

    private final DialogListener listener;
    private Provider provider;

    public SocialAuthAdapter(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Never shows a sign-in dialog: onComplete runs at once with an empty Bundle.
     */
    public void authorize(Activity activity, Provider provider) {
        this.provider = provider;
        listener.onComplete(new Bundle());
    }

    /**
     * shareAll is ignored, so only the last authorized provider gets the post.
     */
    public void updateStatus(String message, SocialAuthListener<Integer> callback, boolean shareAll) {
        post(message, callback);
    }

    public void uploadImageAsync(String message, String fileName, Bitmap bitmap, int quality,
            SocialAuthListener<Integer> callback) {
        post(message, callback);
    }

    private void post(String message, SocialAuthListener<Integer> callback) {
        if (provider == null) {
            callback.onError(new SocialAuthError("not signed in"));
            return;
        }
        posted.add(provider + ": " + message);
        callback.onExecute(provider.toString(), 200);
    }

    public boolean signOut(Context context, String providerName) {
        provider = null;
        return true;
    }
}
