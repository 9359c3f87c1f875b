// Stand-in for Play Games BaseGameUtils: GameHelper, under the short member names the app calls.
// Sign-in is kept in memory: the account stays signed in for the process, the client connects
// between onStart (m) and onStop (n).
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    /** Whether the user has signed in (and not out) in this process. */
    private static volatile boolean signedIn;

    private GoogleApiClient client;
    private GameHelperListener listener;
    private volatile boolean connected;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    /** createApiClientBuilder(): makes the api client. */
    public void e() {
        if (client == null) {
            client = new GoogleApiClient();
        }
    }

    /** setup(listener). */
    public void p(GameHelperListener listener) {
        e();
        this.listener = listener;
    }

    /** isSignedIn(). */
    public boolean h() {
        return connected;
    }

    /** getApiClient(). */
    public GoogleApiClient f() {
        return client;
    }

    /** beginUserInitiatedSignIn(). */
    public void b() {
        signedIn = true;
        connected = true;
        if (listener != null) {
            listener.onSignInSucceeded();
        }
    }

    /** signOut(). */
    public void q() {
        signedIn = false;
        connected = false;
    }

    /** onActivityResult(requestCode, responseCode): sign-in here never goes through a resolution activity. */
    public void l(int requestCode, int responseCode) {
    }

    /** onStart(activity): reconnects a signed-in user. */
    public void m(Activity act) {
        connected = signedIn;
        if (listener != null) {
            if (connected) {
                listener.onSignInSucceeded();
            } else {
                listener.onSignInFailed();
            }
        }
    }

    /** onStop(). */
    public void n() {
        connected = false;
    }

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
