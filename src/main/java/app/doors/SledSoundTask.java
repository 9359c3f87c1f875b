package app.doors;

import java.util.TimerTask;

/**
 * Scheduled 1000 ms after a tap by DoorTimedTapListener and runs on the scheduler thread; owner is
 * never read.
 */
final class SledSoundTask extends TimerTask {
    final DoorTimedTapListener owner;

    SledSoundTask(DoorTimedTapListener timedTapListener) {
        this.owner = timedTapListener;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        DoorBase.playSound("audio/childSledAndSkating.mp3");
    }
}
