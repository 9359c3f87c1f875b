/*
 * A TimerTask that stops its TimedAnimation when the timer fires, on the timer's thread.
 */
package app.game.scene;

import java.util.TimerTask;

final class ResetTask extends TimerTask {
    final TimedAnimation owner;

    ResetTask(final TimedAnimation owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.stop();
    }
}
