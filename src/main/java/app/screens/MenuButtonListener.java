package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Every click is delegated to owner.adManager.showMenu().
 */
final class MenuButtonListener extends ClickListener
{
    final AdventScreen owner;

    MenuButtonListener(final AdventScreen screen)
    {
        super();
        owner = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        owner.adManager.openSantaGrottoCostume();
    }
}
