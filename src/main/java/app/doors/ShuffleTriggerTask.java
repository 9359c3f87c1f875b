package app.doors;

import java.util.TimerTask;

/**
 * Scheduled callback that starts the front door sequence on the listener's scene.
 */
final class ShuffleTriggerTask extends TimerTask {

    final CatClickListener listener;

    ShuffleTriggerTask(CatClickListener catClickListener) {
        this.listener = catClickListener;
    }

    @Override
    public final void run() {
        ShuffleDoorActor.showFrontDoor(listener.scene);
    }
}
