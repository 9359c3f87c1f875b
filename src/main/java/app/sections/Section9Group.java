/*
 * Builds calendar section 9 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.Door25Scene;
import app.doors.DoorTwentyFourScene;
import app.doors.DoorTwentyThreeScene;

/**
 * Section 9 of the calendar's houses strip in AdventScreen, holding the doors 23, 24 and 25.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section9Group extends Group {

    public Section9Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // Doors are added in ascending order, so in any overlap door 25 draws on top and door 23
        // at the bottom.
        addActor(new DoorTwentyThreeScene(game, skin));
        addActor(new DoorTwentyFourScene(game, skin));
        addActor(new Door25Scene(game, skin));
    }
}
