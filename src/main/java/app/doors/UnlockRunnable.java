package app.doors;

final class UnlockRunnable implements Runnable {
    final Door9Scene scene;

    UnlockRunnable(final Door9Scene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        // This is the only place that clears busy for door 9; it runs as the last step of
        // the ladder sequence.
        this.scene.busy = false;
    }
}
