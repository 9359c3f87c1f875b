/*
 * Timer task that, when fired, posts a two-second fade-out of the stored actor to the render
 * thread, and does nothing for a null actor.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.TimerTask;

final class DelayedFadeOutTask extends TimerTask {
    final Actor actor;

    DelayedFadeOutTask(Image actor) {
        this.actor = actor;
    }

    @Override
    public final void run() {
        // The fade is added on the render thread, between frames
        Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
        if (actor != null) {
        	actor.addAction(Actions.fadeOut(2f));
        }
        } });
    }
}
