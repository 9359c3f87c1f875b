/*
 * Runs once the closed door image has faded in, opening the door.
 */
package app.doors;

final class Door4ResetTask implements Runnable {
    final Door4Actor door;

    Door4ResetTask(Door4Actor d) {
        this.door = d;
    }

    @Override
    public void run() {
        // open the door
        door.openDoor();
    }
}
