package app.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import game.GameAssets;

/**
 * Clicking shows the "main_button_gc_down" drawable on the owner's stage, then switches to
 * GameListScreen.
 */
final class GcButtonListener extends ClickListener
{
    final AdventScreen owner;

    GcButtonListener(final AdventScreen screen)
    {
        super();
        owner = screen;
    }

    @Override
    public final void l(float x, float y)
    {
        Drawable drawable = GameAssets.getInstance().skin.p("main_button_gc_down");

        // spareImage is replaced on every click, before the screen change.
        owner.spareImage = new Image(drawable);
        owner.spareImage.d0(
                owner.stage.a0() - owner.spareImage.G(),
                owner.stage.X() - owner.spareImage.x());
        owner.stage.M(owner.spareImage);

        owner.game.setScreen(new GameListScreen(owner.game));
    }
}
