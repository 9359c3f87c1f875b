/*
 * Builds calendar section 6 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.Door15Scene;
import app.doors.Door16Actor;

/**
 * Section 6 of the calendar's houses strip in AdventScreen, holding the doors 15 and 16.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section6Group extends Group {

    public Section6Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // Door 15 is added first, so door 16 draws above it where they overlap.
        addActor(new Door15Scene(game, skin));
        addActor(new Door16Actor(game, skin));
    }
}
