/*
 * Clears busy as the last action of the elf's sequence, so the roof accepts another tap.
 */
package app.doors;

final class Door20ResetRunnable implements Runnable {

    final Door20Scene scene;

    Door20ResetRunnable(Door20Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        scene.busy = false;
    }
}
