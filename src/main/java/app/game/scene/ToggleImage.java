/*
 * An Image that switches between a normal and a highlighted drawable and tracks an active flag.
 * With no highlight drawable, activation instead shrinks the image to nothing over 0.25 s.
 */
package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ToggleImage extends Image
{
    public ToggleImage(Drawable normalDrawable, Drawable highlightDrawable, float x, float y)
    {
        super(normalDrawable);
        active = false;
        this.normalDrawable = normalDrawable;
        this.highlightDrawable = highlightDrawable;
        setX(x);
        setY(y);
        // The origin is centred after super has sized the image from the drawable, so the shrink
        // collapses toward the middle.
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
    }

    public final void setActive(boolean state)
    {
        active = state;
        if (state)
        {
            if (highlightDrawable == null)
                addAction(Actions.scaleTo(0.0F, 0.0F, 0.25F, null));
            else
                setDrawable(highlightDrawable);
        } else
        {
            // Deactivating only restores the normal drawable; a scale reached by an earlier shrink
            // stays as it is.
            setDrawable(normalDrawable);
        }
    }

    public final boolean isActive()
    {
        return active;
    }

    private Drawable normalDrawable;
    private Drawable highlightDrawable;
    private boolean active;
}
