package app.doors;

import java.util.TimerTask;

final class BoingSoundTask extends TimerTask {
    final WreathClickListener listener;

    BoingSoundTask(final WreathClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Runs on the doors' scheduler thread, 800 ms after the tap that scheduled it.
        DoorBase.playSound("audio/boing.mp3");
    }
}
