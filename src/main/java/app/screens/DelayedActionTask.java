/*
 * Timer task that, when its timer fires, posts work to the libGDX render thread, where the stored
 * action is removed from the stored actor.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.TimerTask;

final class DelayedActionTask extends TimerTask {
    final Actor actor;
    final Action action;

    /**
     * Takes an Image and a ParallelAction but keeps them as Actor and Action, which is all run
     * needs.
     */
    DelayedActionTask(Image actor, ParallelAction action) {
        this.actor = actor;
        this.action = action;
    }
    
    @Override
    public final void run() {
        // The actor's lists are changed on the render thread, between frames
        Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
        // A null actor makes the task do nothing.
        if (actor != null) {
            actor.removeAction(action);
            // Listener that never handles an event
            actor.removeListener(new EventListener() {
    			@Override
    			public boolean handle(Event event) {
    				return false;
    			}		
    		});
        }
        } });
    }
}
