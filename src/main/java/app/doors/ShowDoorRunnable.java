package app.doors;

/**
 * Action callback that runs slidePanelTwo on the door scene.
 */
final class ShowDoorRunnable implements Runnable {

    final DoorTwentyThreeScene door;

    ShowDoorRunnable(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void run() {
        DoorTwentyThreeScene.slidePanelTwo(door);
    }
}
