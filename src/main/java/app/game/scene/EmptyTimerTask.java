/*
 * A TimerTask whose run method returns at once and does nothing.
 */
package app.game.scene;

import java.util.TimerTask;

final class EmptyTimerTask extends TimerTask {
    EmptyTimerTask() {
    }

    @Override
    public final void run()
    {
    }
}
