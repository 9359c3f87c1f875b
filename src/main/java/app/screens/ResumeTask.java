/*
 * TimerTask that, when run, passes its stored WipeLevel to the static WipeLevel.resumeWipe.
 */
package app.screens;

import java.util.TimerTask;

final class ResumeTask extends TimerTask {
    final WipeLevel owner;

    ResumeTask(final WipeLevel level) {
        this.owner = level;
    }
    
    @Override
    public final void run() {
        WipeLevel.resumeWipe(this.owner);
    }
}
