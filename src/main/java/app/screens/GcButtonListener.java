/*
 * Shows a pressed-state image for one button and then switches screens when that button is
 * clicked. The listener writes into its owning AdventScreen's spareImage and stage, then hands the
 * game a new GameListScreen.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.GameAssets;

final class GcButtonListener extends ClickListener
{
    final AdventScreen owner;

    GcButtonListener(final AdventScreen screen)
    {
        super();
        owner = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        Drawable drawable = GameAssets.getInstance().skin.getDrawable("main_button_gc_down");

        // The image is stored on the owner as spareImage, replacing any earlier one.
        owner.spareImage = new Image(drawable);
        // Subtracting the image's own size puts its top-right corner on the stage's top-right
        // corner, e.g. a 100x80 image on a 720x1280 stage lands at (620, 1200).
        owner.spareImage.setPosition(
                owner.stage.getWidth() - owner.spareImage.getWidth(),
                owner.stage.getHeight() - owner.spareImage.getHeight());
        owner.stage.addActor(owner.spareImage);

        owner.game.setScreen(new GameListScreen(owner.game));
    }
}
