/*
 * Handles clicks once the door's day is unlocked. A door not yet unlocked fades the snowman in
 * over 2 s before starting the animation, and an unlocked one starts it at once. Either way
 * delayMillis is set, and the sound plays if it is enabled.
 */
package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SnowmanDoorClickListener extends ClickListener {

    final SnowmanDoorActor door;

    SnowmanDoorClickListener(SnowmanDoorActor door) {

        this.door = door;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (door.game.isDayUnlocked(door.doorId)) {
            if (!door.doorUnlocked) {
                // The first opening sets 4500, which is 1000 more than the 3500 used below.
                door.delayMillis = 4500;
                door.snowmanImage.addAction(
                        Actions.sequence(
                                Actions.fadeIn(2.0F, Interpolation.linear),
                                Actions.run(new SnowmanResetRunnable(
                                        door))));
            } else {
                door.delayMillis = 3500;
                door.onOpen();
            }
            if (door.soundOn) {
                DoorBase.playSound("audio/lovers.mp3");
            }
        }
    }
}
