package app.doors;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import app.screens.LoadingScreen;

import java.util.TimerTask;

/**
 * A TimerTask, so run() executes on the Timer's thread.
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
        // onStop has already run on the timer thread. The LoadingScreen is built and passed to
        // game.f only inside this runnable.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                LoadingScreen loadingScreen = new LoadingScreen(scene.game, scene.doorId);
                scene.game.setScreen(loadingScreen);
            }
        });
    }
}
