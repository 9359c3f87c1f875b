/*
 * A Runnable that only writes false to its SledDoorActor's busy flag; it holds just that
 * reference.
 */
package app.doors;

/**
 * Clears busy so SledTapListener accepts the next tap on this SledDoorActor.
 */
final class SledResetTask implements Runnable {
    final SledDoorActor owner;

    SledResetTask(SledDoorActor door) {
        this.owner = door;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.busy = false;
    }
}
