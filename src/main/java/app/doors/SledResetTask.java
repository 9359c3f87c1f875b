package app.doors;

/**
 * Clears busy so SledTapListener accepts the next tap on this SledDoorActor.
 */
final class SledResetTask implements Runnable {
    final SledDoorActor owner;

    SledResetTask(SledDoorActor configurableDoorUI) {
        this.owner = configurableDoorUI;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.busy = false;
    }
}
