package app.doors;

/**
 * Action callback that runs slidePanelThree on the door scene.
 */
final class ResetDoorRunnable implements Runnable {

    final DoorTwentyThreeScene door;

    ResetDoorRunnable(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void run() {
        DoorTwentyThreeScene.slidePanelThree(door);
    }
}
