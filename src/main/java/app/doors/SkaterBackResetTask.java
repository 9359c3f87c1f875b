package app.doors;

/**
 * Clears busy so DoorTimedTapListener accepts the next tap on this SkaterDoorActor.
 */
final class SkaterBackResetTask implements Runnable {
    final SkaterDoorActor owner;

    SkaterBackResetTask(SkaterDoorActor door) {
        this.owner = door;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.busy = false;
    }
}
