package app.doors;

/**
 * Ends frameImageA's sequence in slideThird and restarts the cycle at slideFirst, so the three
 * slides keep repeating.
 */
final class Door22ThirdSlideTask implements Runnable {
    final Door22Actor owner;

    Door22ThirdSlideTask(Door22Actor door22Actor) {
        this.owner = door22Actor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Door22Actor.slideFirst(this.owner);
    }
}
