/*
 * Shows a pressed-state image for one button and then switches screens when that button is
 * clicked. The listener writes into its owning AdventScreen's extraImage and stage, then hands the
 * game a new InfoScreen.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.GameAssets;

final class InfoButtonListener extends ClickListener
{
    final AdventScreen owner;

    InfoButtonListener(final AdventScreen screen)
    {
        super();
        owner = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        Drawable drawable = GameAssets.getInstance().skin.getDrawable("main_button_info_down");

        // The image is stored on the owner as extraImage, replacing any earlier one.
        owner.extraImage = new Image(drawable);
        // The position aligns the image's top-right corner with the stage's, e.g. a 100x80 image
        // on a 720x1280 stage goes to (620, 1200).
        owner.extraImage.setPosition(
                owner.stage.getWidth() - owner.extraImage.getWidth(),
                owner.stage.getHeight() - owner.extraImage.getHeight());
        owner.stage.addActor(owner.extraImage);

        owner.game.setScreen(new InfoScreen(owner.game));
    }
}
