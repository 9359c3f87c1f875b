// Stand-in for SocialAuth for Android (social sign-in and sharing): the sign-in dialog's listener.
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
    void onComplete(Bundle values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
