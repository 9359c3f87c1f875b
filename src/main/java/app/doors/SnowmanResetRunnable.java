/*
 * Calls the snowman door's onOpen once the snowman's fade-in finishes.
 */
package app.doors;

final class SnowmanResetRunnable implements Runnable {

    final SnowmanDoorActor door;

    SnowmanResetRunnable(SnowmanDoorActor door) {

        this.door = door;
    }

    @Override
    public final void run() {
        door.onOpen();
    }
}
