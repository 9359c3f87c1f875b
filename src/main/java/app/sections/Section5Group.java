/*
 * Builds calendar section 5 once, in its constructor: it fixes its size, then adds one new door
 * object per child, all built from the same game and skin.
 */
package app.sections;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.doors.Door12Scene;
import app.doors.Door13Scene;
import app.doors.Door14Scene;

/**
 * Section 5 of the calendar's houses strip in AdventScreen, holding the doors 12, 13 and 14.
 * Each door places itself (its own x and y) in this 720 by 1000 part and reads its opened
 * state itself.
 */
public final class Section5Group extends Group {

    public Section5Group(AdventCalendarGame game, Skin skin) {
        super();
        setSize(720, 1000);
        // Doors are added in ascending order, so in any overlap door 14 draws on top and door 12
        // at the bottom.
        addActor(new Door12Scene(game, skin));
        addActor(new Door13Scene(game, skin));
        addActor(new Door14Scene(game, skin));
    }
}
