/*
 * Turns a finger drag on a DraggableBody into the force vector stored in its velocity field, which
 * DraggableBody.draw applies each frame. touchDown records where the drag starts. Each
 * touchDragged takes the step since the previous event, turns it by the body's angle and stores
 * it. touchUp sets the vector back to zero.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BodyDragListener extends InputListener {
    final DraggableBody owner;

    BodyDragListener(final DraggableBody owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        final DraggableBody draggable = this.owner;
        draggable.startX = x;
        draggable.startY = y;
        // Returning true claims the touch, so this listener gets the touchDragged and touchUp
        // events that follow.
        return true;
    }

    @Override
    public final void touchDragged(final InputEvent inputEvent, final float x, final float y, final int pointer) {
        final DraggableBody draggable = this.owner;
        draggable.touchX = x;
        draggable.touchY = y;
        draggable.velocity.x = draggable.touchX - draggable.startX;
        draggable.velocity.y = draggable.touchY - draggable.startY;
        // The step arrives in the actor's local frame, which BodyImage.draw rotates to match the
        // body. Adding body.getAngle() turns it back into world axes: a step of (3,4) with the
        // body at a quarter turn becomes (-4,3).
        final float angle = (float)Math.atan2(draggable.velocity.y, draggable.velocity.x);
        final double ySquared = Math.pow(draggable.velocity.y, 2.0);
        final float length = (float)Math.sqrt(Math.pow(draggable.velocity.x, 2.0) + ySquared);
        final float rotatedAngle = angle + draggable.body.getAngle();
        draggable.velocity.x = (float)Math.cos(rotatedAngle);
        draggable.velocity.x *= length;
        draggable.velocity.y = length * (float)Math.sin(rotatedAngle);
        // Moving the start to the last touch makes each force the step since the previous event,
        // not the whole drag.
        draggable.startX = draggable.touchX;
        draggable.startY = draggable.touchY;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        final DraggableBody draggable = this.owner;
        draggable.velocity.x = 0.0f;
        draggable.velocity.y = 0.0f;
    }
}
