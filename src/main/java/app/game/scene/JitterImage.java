/*
 * An Image placed at a given point with a random alpha, tagged with the row and column the caller
 * gives it.
 */
package app.game.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class JitterImage extends Image {
    private float[] alphas = new float[]{0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
    public int row;
    public int column;

    public JitterImage(final Drawable drawable, float x, float y, int row, int column) {
        super(drawable);
        setX(x);
        setY(y);
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        // MathUtils.random(0, 4) includes both ends, so any of the five alpha levels can be
        // picked.
        setColor(1f, 1f, 1f, alphas[MathUtils.random(0, alphas.length-1)]);
        this.row = row;
        this.column = column;
    }
}
