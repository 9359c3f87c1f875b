/*
 * Builds a SoundPool for game sound effects unless the player is muted, and frees it on release; a
 * muted player's pool stays null throughout.
 */
package util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Holds the sound pool for a screen's short effects. A muted player holds none.
 */
public final class SoundEffectPlayer {
    private SoundPool soundPool;

    public SoundEffectPlayer(Context context, boolean muted) {
        if (!muted) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most four effects can play at the same time.
            soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build();
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            // Nulling the pool makes a second release do nothing.
            soundPool = null;
        }
    }
}
