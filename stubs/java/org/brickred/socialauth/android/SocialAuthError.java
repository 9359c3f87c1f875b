// Stand-in for SocialAuth for Android (social sign-in and sharing): an error of a provider call.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
    public SocialAuthError(String message) {
        super(message);
    }
}
