/*
 * On a click while the day is unlocked and no opening is running, this slides panel one to (40,
 * 150) in 0.2 s, then runs SlidePanelFourRunnable, and plays the elf sound at full volume if sound
 * is on.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DoorOpenClickListener extends ClickListener {

    final DoorTwentyThreeScene door;

    DoorOpenClickListener(DoorTwentyThreeScene door) {

        this.door = door;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AdventCalendarGame game = door.game;
        if (game.isDayUnlocked(door.doorId) && !door.busy) {
            // While busy stays set, later clicks fail the check above and do nothing.
            door.busy = true;
            door.panelOne.addAction(Actions.sequence(Actions.moveTo(40.0F, 150.0F, 0.2F, null), Actions.run(new SlidePanelFourRunnable(door))));
            if (door.soundOn)
            {
                door.elfSound.play(1.0F);
            }
        }
    }
}
