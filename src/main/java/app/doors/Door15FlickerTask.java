/*
 * One tick of a flicker burst. It posts its work to the render thread, bumps flickCount and swaps
 * the image frame. It then ends the burst after flickerTotal ticks, or chains the next tick 50 ms
 * later on a fresh single-use Timer.
 */
package app.doors;

import com.badlogic.gdx.Gdx;

import java.util.Timer;
import java.util.TimerTask;

final class Door15FlickerTask extends TimerTask {

    final Door15Scene scene;
    final Timer localTimer;

    Door15FlickerTask(Door15Scene scene, Timer localTimer) {
        this.scene = scene;
        this.localTimer = localTimer;
    }

    @Override
    public final void run() {
        // The tick itself runs on the render thread, which draws flickerImage.
        Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
        scene.flickCount++;

        // Even counts show frames[0] and odd counts show frames[1], so ticks 1, 2, 3 show frames
        // 1, 0, 1.
        if (scene.flickCount % 2 == 0) {
            scene.flickerImage.setDrawable(scene.frames[0]);
        } else {
            scene.flickerImage.setDrawable(scene.frames[1]);
        }

        // With flickerTotal at 6, the sixth tick ends the burst on frames[0]. scheduleFlicker then
        // switches back to frames[1] and waits for the next burst.
        if (scene.flickCount >= scene.flickerTotal) {
            scene.flickCount = 0;
            localTimer.cancel();
            scene.scheduleFlicker();
        } else {
            // Each tick owns its Timer, so the current one is cancelled and a new Timer carries
            // the next task.
            localTimer.cancel();
            Timer nextTimer = new Timer();
            nextTimer.schedule(new Door15FlickerTask(scene, nextTimer), 50);
        }
        } });
    }
}
