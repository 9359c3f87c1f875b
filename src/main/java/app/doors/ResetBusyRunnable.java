package app.doors;

final class ResetBusyRunnable implements Runnable {
    final Door1Scene scene;

    ResetBusyRunnable(final Door1Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        // Clears busy for door 1; WreathClickListener sets it on every tap.
        this.scene.busy = false;
    }
}
