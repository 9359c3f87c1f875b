/*
 * Runs after frame B fades in during slideFirst, moving the cycle on to slideSecond.
 */
package app.doors;

final class Door22SlideTask implements Runnable {
    final Door22Actor owner;

    Door22SlideTask(Door22Actor door22Actor) {
        this.owner = door22Actor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Door22Actor.slideSecond(this.owner);
    }
}
