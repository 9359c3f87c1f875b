package app.doors;

/**
 * Runs when the star's sequence ends and starts the frame cycle by calling slideFirst.
 */
final class Door22RevealTask implements Runnable {
    final Door22Actor owner;

    Door22RevealTask(Door22Actor door22Actor) {
        this.owner = door22Actor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Door22Actor.slideFirst(this.owner);
    }
}
