/*
 * Wraps at most one MediaPlayer. play releases any current player before it creates the next one,
 * stop halts the player and frees it, and release frees it and clears the field, so repeated calls
 * do nothing.
 */
package util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one music track from res/raw in a loop. A muted player plays nothing. Each play replaces
 * the track this player was playing.
 */
public final class MusicPlayer {
    private final Context context;
    private final boolean muted;
    private MediaPlayer mediaPlayer;

    public MusicPlayer(Context context, boolean muted) {
        this.context = context;
        this.muted = muted;
    }

    public void play(int resId) {
        // Runs before the muted check, so even a muted play silences the track that was playing
        // before.
        release();
        if (muted) {
            return;
        }
        // create returns null when the resource cannot be played.
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    /** Stops the track and frees the player; callers make a new MusicPlayer for the next track. */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field lets release and stop run again harmlessly and lets play create a
            // fresh player.
            mediaPlayer = null;
        }
    }
}
