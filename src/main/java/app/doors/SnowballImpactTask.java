package app.doors;

import java.util.TimerTask;

final class SnowballImpactTask extends TimerTask {
    final Door2ClickListener listener;

    SnowballImpactTask(final Door2ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Dereferences the scene, so a null scene throws before the sound plays.
        this.listener.scene.getClass();
        // Scheduled with the scene's delayMillis, so it plays when CheckTimeTask is due.
        DoorBase.playSound("audio/snowball_impact.mp3");
    }
}
