package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.TimerTask;

/**
 * Runs on the java.util.Timer thread; a null actor makes run do nothing.
 */
final class DelayedSetActionTask extends TimerTask {
    final Actor actor;
    final AdventScreen screen;

    DelayedSetActionTask(AdventScreen screen, Image actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public final void run() {
        // The action is added on the render thread, between frames
        Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
        if (actor != null) {
            // buildRevealAction is called each time the task runs, so every run adds a fresh action.
            actor.addAction(screen.buildRevealAction());
        }
        } });
    }
}
