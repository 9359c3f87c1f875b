package app.doors;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import app.screens.LoadingScreen;

import java.util.TimerTask;

/**
 * Scheduled on DoorBase.SCHEDULER, so run() executes on the doors' scheduler thread.
 */
final class CheckTimeTask extends TimerTask {

    final DoorBase scene;

    CheckTimeTask(DoorBase scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        scene.game.stopMusic();
        Log.e("CheckTime", "First");
        // stopMusic has already run on the scheduler thread. The LoadingScreen is built and passed to
        // game.setScreen only inside this runnable, on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                LoadingScreen loadingScreen = new LoadingScreen(scene.game, scene.doorId);
                scene.game.setScreen(loadingScreen);
            }
        });
    }
}
