/*
 * Timer task that attaches one action, fixed at construction, to one actor when its timer fires.
 * The constructor takes an Image and a ParallelAction and stores them as the wider Actor and
 * Action types.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.TimerTask;

final class DelayedAction extends TimerTask {
    final Action action;
    final Actor target;

    DelayedAction(Image image, ParallelAction action) {
        target = image;
        this.action = action;
    }

    public void run() {
        // The action is added on the render thread, between frames
        Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
        // If the image was null at construction, the posted runnable does nothing.
        if (target != null) {
            target.addAction(action);
        }
        } });
    }
}
