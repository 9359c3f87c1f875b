/*
 * Plays the snowball impact sound on the door reached through the Door4TapListener it was made
 * with. It keeps no state between runs.
 */
package app.doors;

import java.util.TimerTask;

/**
 * Scheduled on DoorBase.SCHEDULER, so the impact sound for owner's door plays on its thread.
 */
final class Door4SoundTask extends TimerTask {

    final Door4TapListener owner;

    Door4SoundTask(Door4TapListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.door.playSound("audio/snowball_impact.mp3");
    }
}
