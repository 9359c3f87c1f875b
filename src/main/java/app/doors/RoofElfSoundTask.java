/*
 * Plays the elf sound through the scene of the Door20ClickListener it was built with. It reads
 * nothing else and changes no state.
 */
package app.doors;

import java.util.TimerTask;

/**
 * Scheduled 200 ms after an accepted roof tap when sound is on, so it plays on the scheduler thread.
 */
final class RoofElfSoundTask extends TimerTask {

    final Door20ClickListener listener;

    RoofElfSoundTask(Door20ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.scene.playSound("audio/elf.mp3");
    }
}
