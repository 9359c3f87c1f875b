/*
 * Builds calendar section 3 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.Door9Scene;
import app.doors.DoorEightScene;

/**
 * Section 3 of the calendar's houses strip in AdventScreen, holding the doors 8 and 9.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section3Group extends Group {

    public Section3Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // Door 8 is added first, so door 9 draws above it where they overlap.
        addActor(new DoorEightScene(game, skin));
        addActor(new Door9Scene(game, skin));
    }
}
