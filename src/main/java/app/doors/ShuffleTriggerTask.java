package app.doors;

import java.util.TimerTask;

/**
 * Scheduled callback that starts the front door sequence on the listener's scene.
 */
final class ShuffleTriggerTask extends TimerTask {

    final CatClickListener door;

    ShuffleTriggerTask(CatClickListener catClickListener) {
        this.door = catClickListener;
    }

    @Override
    public final void run() {
        ShuffleDoorActor.showFrontDoor(door.scene);
    }
}
