/*
 * A circular physics image that the user pushes by dragging. BodyDragListener writes the drag into
 * velocity, and each draw applies that vector as a force at the body's centre before
 * BodyImage.draw moves the picture to the body.
 */
package app.game.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.World;

public final class DraggableBody extends BodyImage {
    public boolean forceEnabled = true;
    Vector2 velocity = new Vector2();
    float startX;
    float touchX;
    float startY;
    float touchY;

    public DraggableBody(final World world, final TextureRegion textureRegion, float x, float y, CircleShape shape) {
        // Fixed fixture values: density 0.1, friction 0.25, restitution 0.25.
        super(world, textureRegion, x, y, shape, 0.1f, 0.25f, 0.25f);
        this.addListener(new BodyDragListener(this));
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // When forceEnabled is false the drag no longer pushes the body, but the world still moves
        // it.
        if (this.body != null && forceEnabled) {
            this.body.applyForce(this.velocity, this.body.getWorldCenter(), true);
        }
        super.draw(batch, parentAlpha);
    }
}
