/*
 * A Runnable that only writes false to its SkaterDoorActor's busy flag; it holds just that one
 * reference.
 */
package app.doors;

/**
 * Clears busy so DoorTimedTapListener accepts the next tap on this SkaterDoorActor.
 */
final class SkaterResetTask implements Runnable {
    final SkaterDoorActor owner;

    SkaterResetTask(SkaterDoorActor door) {
        this.owner = door;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.busy = false;
    }
}
