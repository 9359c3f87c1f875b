/*
 * Runnable that starts the scene's main door animation through openMainDoor when run.
 */
package app.doors;

final class Door14MainRunnable implements Runnable {

    final Door14Scene scene;

    Door14MainRunnable(Door14Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        scene.openMainDoor();
    }
}
