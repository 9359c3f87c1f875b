/*
 * Builds calendar section 1 entirely in its constructor: it fixes its size, then creates a new
 * object for each door from the shared game and skin and adds it as a child.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.Door1Scene;
import app.doors.Door2Scene;
import app.doors.Door3Scene;
import app.doors.Door4Actor;
import app.doors.Door5Actor;

/**
 * Section 1 of the calendar's houses strip in AdventScreen, holding the doors 1, 2, 3, 4 and 5.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section1Group extends Group {

    public Section1Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // Children are added in this order, and scene2d draws children in insertion order, so
        // later doors draw over earlier ones where they overlap.
        addActor(new Door1Scene(game, skin));
        addActor(new Door2Scene(game, skin));
        addActor(new Door3Scene(game, skin));
        addActor(new Door4Actor(game, skin));
        addActor(new Door5Actor(game, skin));
    }
}
