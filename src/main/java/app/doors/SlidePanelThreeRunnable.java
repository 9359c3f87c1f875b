/*
 * Binds one DoorTwentyThreeScene so that the static slidePanelThree step can run later; it keeps
 * no other state.
 */
package app.doors;

/**
 * Action callback that runs slidePanelThree on the door scene.
 */
final class SlidePanelThreeRunnable implements Runnable {

    final DoorTwentyThreeScene door;

    SlidePanelThreeRunnable(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void run() {
        DoorTwentyThreeScene.slidePanelThree(door);
    }
}
