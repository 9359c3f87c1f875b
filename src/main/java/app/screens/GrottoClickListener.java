/*
 * A click listener holding the AdventScreen it was built for. It ignores the event and its
 * position and forwards every click to that screen's adManager, so adManager must be set before
 * any click arrives.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Every click opens Santa's grotto through owner.adManager.openSantaGrottoCostume().
 */
final class GrottoClickListener extends ClickListener
{
    final AdventScreen owner;

    GrottoClickListener(final AdventScreen screen)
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
