/*
 * Builds calendar section 4 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.DoorElevenScene;
import app.doors.SnowmanDoorActor;

/**
 * Section 4 of the calendar's houses strip in AdventScreen, holding the doors 10 and 11.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section4Group extends Group {

    public Section4Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // The snowman door is added first, so door 11 draws above it where they overlap.
        addActor(new SnowmanDoorActor(game, skin));
        addActor(new DoorElevenScene(game, skin));
    }
}
