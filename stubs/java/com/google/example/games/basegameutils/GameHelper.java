// Stand-in for Play Games BaseGameUtils: GameHelper. Sign-in is kept in memory: the account stays
// signed in for the process, the client connects between onStart and onStop.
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

    /** Makes the api client. */
    public void createApiClientBuilder() {
        if (client == null) {
            client = new GoogleApiClient();
        }
    }

    /**
     * Can be called again here; BaseGameUtils' setup throws on a second call.
     */
    public void setup(GameHelperListener listener) {
        createApiClientBuilder();
        this.listener = listener;
    }

    public boolean isSignedIn() {
        return connected;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    /**
     * Succeeds at once and calls onSignInSucceeded synchronously, where BaseGameUtils connects
     * asynchronously and may show a resolution screen.
     */
    public void beginUserInitiatedSignIn() {
        signedIn = true;
        connected = true;
        if (listener != null) {
            listener.onSignInSucceeded();
        }
    }

    public void signOut() {
        signedIn = false;
        connected = false;
    }

    /** Sign-in here never goes through a resolution activity. */
    public void onActivityResult(int requestCode, int responseCode) {
    }

    /** Reconnects a signed-in user. */
    public void onStart(Activity act) {
        connected = signedIn;
        if (listener != null) {
            if (connected) {
                listener.onSignInSucceeded();
            } else {
                listener.onSignInFailed();
            }
        }
    }

    public void onStop() {
        connected = false;
    }

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
