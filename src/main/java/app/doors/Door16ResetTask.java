/*
 * Final step of the skater animation: clears busy so the next tap can start another run.
 */
package app.doors;

final class Door16ResetTask implements Runnable {
    final Door16Actor owner;

    Door16ResetTask(Door16Actor door) {
        this.owner = door;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.busy = false;
    }
}
