package app.doors;

/**
 * Clears busy so SledTapListener accepts the next tap on this SledDoorActor.
 */
final class DoorResetTask2 implements Runnable {
    final SledDoorActor owner;

    DoorResetTask2(SledDoorActor configurableDoorUI) {
        this.owner = configurableDoorUI;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.busy = false;
    }
}
