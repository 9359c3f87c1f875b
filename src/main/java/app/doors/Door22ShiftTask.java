/*
 * Runs after frame C fades in during slideSecond, moving the cycle on to slideThird.
 */
package app.doors;

final class Door22ShiftTask implements Runnable {
    final Door22Actor owner;

    Door22ShiftTask(Door22Actor door22Actor) {
        this.owner = door22Actor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Door22Actor.slideThird(this.owner);
    }
}
