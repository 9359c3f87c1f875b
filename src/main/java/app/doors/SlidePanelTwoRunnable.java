/*
 * Binds one DoorTwentyThreeScene so that the static slidePanelTwo step can run later; it keeps no
 * other state.
 */
package app.doors;

/**
 * Action callback that runs slidePanelTwo on the door scene.
 */
final class SlidePanelTwoRunnable implements Runnable {

    final DoorTwentyThreeScene door;

    SlidePanelTwoRunnable(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void run() {
        DoorTwentyThreeScene.slidePanelTwo(door);
    }
}
