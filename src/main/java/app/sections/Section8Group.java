/*
 * Builds calendar section 8 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.Door19Scene;
import app.doors.Door20Scene;
import app.doors.Door21Actor;
import app.doors.Door22Actor;

/**
 * Section 8 of the calendar's houses strip in AdventScreen, holding the doors 19, 20, 21 and 22.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section8Group extends Group {

    public Section8Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // Doors are added in ascending order, so in any overlap door 22 draws on top and door 19
        // at the bottom.
        addActor(new Door19Scene(game, skin));
        addActor(new Door20Scene(game, skin));
        addActor(new Door21Actor(game, skin));
        addActor(new Door22Actor(game, skin));
    }
}
