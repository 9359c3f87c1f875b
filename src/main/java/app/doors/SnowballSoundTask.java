/*
 * This task is scheduled on DoorBase.SCHEDULER by the snowball click listener, and when run it
 * plays the snowball impact sound through DoorBase.playSound.
 */
package app.doors;

import java.util.TimerTask;

final class SnowballSoundTask extends TimerTask {

    final SnowballClickListener listener;

    SnowballSoundTask(SnowballClickListener snowballClickListener) {

        listener = snowballClickListener;
    }

    @Override
    public final void run() {
        DoorBase.playSound("audio/snowball_impact.mp3");
    }
}
