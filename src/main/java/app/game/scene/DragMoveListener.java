/*
 * Moves the actor the listener is attached to so that it follows the pointer, and the point that
 * was grabbed stays under the finger.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

final class DragMoveListener extends DragListener {
    private float grabOffsetX;
    private float grabOffsetY;

    @Override
    public final void drag (InputEvent event, float x, float y, int pointer) {
        final Actor actor = event.getListenerActor();
        actor.setPosition(event.getStageX() - this.grabOffsetX, event.getStageY() - this.grabOffsetY);
    }

    @Override
    public final void dragStart (InputEvent event, float x, float y, int pointer) {
        final Actor actor = event.getListenerActor();
        // Example: an actor at (100,50) grabbed at stage (130,70) has offset (30,20), so a drag to
        // (200,100) puts it at (170,80).
        grabOffsetX = event.getStageX() - actor.getX();
        grabOffsetY = event.getStageY() - actor.getY();
    }
}
