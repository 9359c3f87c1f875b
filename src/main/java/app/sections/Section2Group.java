/*
 * Builds calendar section 2 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.DoorSevenScene;
import app.doors.SledDoorActor;

/**
 * Section 2 of the calendar's houses strip in AdventScreen, holding the doors 6 and 7.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section2Group extends Group {

    public Section2Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // The sled door is added first, so door 7 draws above it where they overlap.
        addActor(new SledDoorActor(game, skin));
        addActor(new DoorSevenScene(game, skin));
    }
}
