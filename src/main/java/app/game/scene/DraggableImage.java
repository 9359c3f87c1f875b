/*
 * An Image the user can drag around the stage, by way of a DragMoveListener.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class DraggableImage extends Image {
    public DraggableImage(final Drawable drawable) {
        super(drawable);
        this.addListener(new DragMoveListener());
    }
}
