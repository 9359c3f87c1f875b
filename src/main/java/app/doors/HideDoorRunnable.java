package app.doors;

/**
 * Given to panelOne's action in DoorOpenClickListener; it runs slidePanelFour.
 */
final class HideDoorRunnable implements Runnable {

    final DoorTwentyThreeScene door;

    HideDoorRunnable(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void run() {
        DoorTwentyThreeScene.slidePanelFour(door);
    }
}
