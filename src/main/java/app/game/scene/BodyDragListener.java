package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class BodyDragListener extends InputListener {
    final DraggableBody owner;

    BodyDragListener(final DraggableBody b) {
        this.owner = b;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int n, final int n2) {
        final DraggableBody b = this.owner;
        // Records the touch start in the actor's local coordinates.
        b.startX = x;
        b.startY = y;
        return true;
    }

    @Override
    public final void touchDragged(final InputEvent inputEvent, final float x, final float y, final int n) {
        final DraggableBody b = this.owner;
        b.touchX = x;
        b.touchY = y;
        // Velocity is the drag delta since the last event, rotated by the body angle with its
        // length kept. A delta of (3,4) at angle π/2 becomes (-4,3).
        b.velocity.x = b.touchX - b.startX;
        b.velocity.y = b.touchY - b.startY;
        final float n2 = (float)Math.atan2(b.velocity.y, b.velocity.x);
        final double pow = Math.pow(b.velocity.y, 2.0);
        final float n3 = (float)Math.sqrt(Math.pow(b.velocity.x, 2.0) + pow);
        final float n4 = n2 + b.body.getAngle();
        b.velocity.x = (float)Math.cos(n4);
        b.velocity.x *= n3;
        b.velocity.y = n3 * (float)Math.sin(n4);
        // Moves the start forward so the next event measures only new movement.
        b.startX = b.touchX;
        b.startY = b.touchY;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        final DraggableBody b = this.owner;
        // Zeroing on release stops the drag input from acting on the body.
        b.velocity.x = 0.0f;
        b.velocity.y = 0.0f;
    }
}
