/*
 * Animates a ShuffleDoorActor by switching its image between frames[0] and frames[1] once per
 * tick. Each tick runs on a one-shot Timer, and the chain goes on only because each tick schedules
 * the next one. The flipCount shared on the owner decides when the round ends.
 */
package app.doors;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One flip tick. Each tick cancels its own Timer and schedules the next tick on a new Timer 50 ms
 * later.
 */
final class ShuffleFlipTask extends TimerTask {

    final ShuffleDoorActor owner;
    final Timer timer;

    ShuffleFlipTask(ShuffleDoorActor shuffleDoorActor, Timer timer) {

        this.owner = shuffleDoorActor;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The count goes up first, so the first tick of a round (count 1) shows frames[1] and the
        // second (count 2) shows frames[0].
        owner.flipCount++;
        if (owner.flipCount % 2 == 0) {
            owner.doorImage.setDrawable(owner.frames[0]);
        } else {
            owner.doorImage.setDrawable(owner.frames[1]);
        }
        // After flipTotal ticks, the count resets and startFlipping begins a new round with a
        // fresh random pause and total.
        if (owner.flipCount >= owner.flipTotal) {
            owner.flipCount = 0;
            timer.cancel();
            owner.startFlipping();
        } else {
            timer.cancel();
            Timer nextTimer = new Timer();
            nextTimer.schedule(new ShuffleFlipTask(owner, nextTimer), 50);
        }
    }
}
