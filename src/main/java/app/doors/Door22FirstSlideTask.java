/*
 * A Runnable that forwards to the static Door22Actor.slideFirst with the actor it was built for,
 * so the step can be queued.
 */
package app.doors;

/**
 * Starts the frame cycle at slideFirst, after the star's flight and again after slideThird.
 */
final class Door22FirstSlideTask implements Runnable {
    final Door22Actor owner;

    Door22FirstSlideTask(Door22Actor door22Actor) {
        this.owner = door22Actor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Door22Actor.slideFirst(this.owner);
    }
}
