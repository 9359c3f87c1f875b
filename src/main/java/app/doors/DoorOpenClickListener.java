package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DoorOpenClickListener extends ClickListener {

    final DoorTwentyThreeScene door;

    DoorOpenClickListener(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void l(float f, float f1) {
        AdventCalendarGame game = door.game;
        // busy is set before the panel action starts, so taps during the slide do nothing. Taps on
        // locked days are ignored entirely.
        if (game.isDayUnlocked(door.doorId) && !door.busy) {
            door.busy = true;
            door.panelOne.l(Actions.r(Actions.k(40.0F, 150.0F, 0.2F, null), Actions.p(new HideDoorRunnable(door))));
            if (door.soundOn)
            {
                door.elfSound.s(1.0F);
            }
        }
    }
}
