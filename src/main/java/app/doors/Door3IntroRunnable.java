/*
 * Runs animateBoy as the last step of the tree's grow sequence, so the boy appears only once the
 * tree reaches full scale.
 */
package app.doors;

final class Door3IntroRunnable implements Runnable {

    final Door3Scene scene;

    Door3IntroRunnable(Door3Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        scene.animateBoy();
    }
}
