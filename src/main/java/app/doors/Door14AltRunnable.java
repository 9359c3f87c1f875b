/*
 * Runnable that starts the scene's alternate door animation through openAltDoor when run.
 */
package app.doors;

final class Door14AltRunnable implements Runnable {

    final Door14Scene scene;

    Door14AltRunnable(Door14Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        scene.openAltDoor();
    }
}
