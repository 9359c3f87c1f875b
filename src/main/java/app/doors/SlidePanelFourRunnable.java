/*
 * Turns the static DoorTwentyThreeScene.slidePanelFour into a Runnable by binding the scene it was
 * constructed with.
 */
package app.doors;

/**
 * Given to panelOne's action in DoorOpenClickListener; it runs slidePanelFour.
 */
final class SlidePanelFourRunnable implements Runnable {

    final DoorTwentyThreeScene door;

    SlidePanelFourRunnable(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void run() {
        DoorTwentyThreeScene.slidePanelFour(door);
    }
}
