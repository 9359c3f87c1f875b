/*
 * Plays the snowball impact sound when run; playSound also sets AppState.doorOpened to true.
 */
package app.doors;

import java.util.TimerTask;

final class SnowballImpactTask extends TimerTask {
    final Door2ClickListener listener;

    SnowballImpactTask(final Door2ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DoorBase.playSound("audio/snowball_impact.mp3");
    }
}
