/*
 * Clears busy at the end of the boy's sequence, so the scene accepts the next tap.
 */
package app.doors;

final class Door3ResetRunnable implements Runnable {

    final Door3Scene scene;

    Door3ResetRunnable(Door3Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        scene.busy = false;
    }
}
