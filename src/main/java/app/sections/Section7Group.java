/*
 * Builds calendar section 7 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.ShuffleDoorActor;
import app.doors.SkaterDoorActor;

/**
 * Section 7 of the calendar's houses strip in AdventScreen, holding the doors 17 and 18.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section7Group extends Group {

    public Section7Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // The skater door is added first, so the shuffle door draws above it where they overlap.
        addActor(new SkaterDoorActor(game, skin));
        addActor(new ShuffleDoorActor(game, skin));
    }
}
