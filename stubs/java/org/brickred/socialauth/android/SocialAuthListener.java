// Stand-in for SocialAuth for Android (social sign-in and sharing): the listener of a provider call.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
    void onExecute(String provider, T t);

    void onError(SocialAuthError error);
}
