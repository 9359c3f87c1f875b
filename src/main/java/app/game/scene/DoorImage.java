package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import ui.Toggleable;

/**
 * Shows "door_2_trunk" when closed and "door_2_trunk_opened" when active. Whether door doorId is
 * revealed picks the drawable.
 */
public final class DoorImage extends Image implements Toggleable {
    private final String skinName = "door_2_trunk";
    private final Skin skin;

    public DoorImage(AdventCalendarGame game, Skin skin, int doorId) {
        super(skin.getDrawable("door_2_trunk"));
        this.skin = skin;
        setX(0);
        setY(0);
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        // This will change the state to active / inactive.
        this.setState(game.isDoorRevealed(doorId));
    }
    
    @Override
    public final void setState(final boolean active) {
        // The skin must hold both drawables.
        if(active) {
            // active
            this.setDrawable(skin.getDrawable(skinName + "_opened"));
        } else {
            // inactive
            this.setDrawable(skin.getDrawable(skinName));
        }
    }

}
