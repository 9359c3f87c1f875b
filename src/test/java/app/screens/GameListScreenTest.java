/*
 * Drives the game list screen through a simulated device: a stored best time and a fixed clock set
 * up the rows, then the test reads their cell backgrounds and taps a locked and an unlocked day.
 * Rows are found by walking the stage tree for tables that have a background, and taps go to an
 * actor's centre converted to screen coordinates. The clock is fixed before the activity starts,
 * and it and the device are reset after every test.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.cydarix.adventcalendar2014.GamesActivity;
import host.Device;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game list, opened from the calendar's game-centre button. */
@RunWith(RobolectricTestRunner.class)
public class GameListScreenTest {
    /**
     * A new device for each test, closed in close.
     */
    private final Device device = new Device();

    @After
    public void close() throws Exception {
        device.close();
        // The clock is process-wide in Joda-Time, so it is put back on system time or later tests
        // would see the fixed date.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void rowsShowBestTimesAndStarsAndOpenTheUnlockedGames() {
        // A fixed clock decides which days are open; with it, only the first three rows get
        // coloured cells.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 12, 3, 10, 0).getMillis());
        // decorate (day 1) was finished before in 5.5 s: two stars by its thresholds 15, 7, 4
        RuntimeEnvironment.getApplication().getSharedPreferences("scoresPref20171", 0).edit().putFloat("scoresValue2017", 5.5f).commit();
        device.start(GamesActivity.class);
        openList();
        String shown = device.show();
        assertTrue(shown, shown.contains("\"5.50\" at") && shown.contains("[stars2]") && shown.contains("\"Decorate the Tree\""));
        List<String> cells = new ArrayList<>();
        for (Table row : rows()) cells.add(((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) row.getBackground()).getRegion()).name);
        // The first three days show green, red and green cells, and the remaining 22 show the grey
        // one.
        assertEquals(Arrays.asList("cell_green", "cell_red", "cell_green"), cells.subList(0, 3));
        assertEquals(Collections.nCopies(22, "cell_grey"), cells.subList(3, 25));

        tap(rows().get(3)); // day 4 is locked
        device.frames(30);
        // A locked day keeps the list on screen, even after 30 frames.
        assertTrue(device.screen() instanceof GameListScreen);
        device.back();
        assertTrue(device.framesUntil(AdventScreen.class, 300));

        // The list is reopened from the calendar before the open day 1 is tapped, which leads to
        // its game.
        openList();
        tap(rows().get(0));
        assertTrue(device.framesUntil(DecorateScreen.class, 300));
    }

    /**
     * Waits for the calendar, taps the game-centre button until the list appears, then runs two
     * frames so its actors are in place before they are read.
     */
    private void openList() {
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        assertTrue(device.tapActorUntil("main_button_gc_off", 60, () -> device.screen() instanceof GameListScreen));
        device.frames(2);
    }

    /** The 25 rows: the tables with a cell background. */
    private List<Table> rows() {
        List<Table> rows = new ArrayList<>();
        collect(device.stage().getRoot(), rows);
        return rows;
    }

    /**
     * Depth-first over the stage tree, so rows come out in child order, which is the day order the
     * tests index by.
     */
    private static void collect(Group group, List<Table> out) {
        for (Actor a : group.getChildren()) {
            if (a instanceof Table && ((Table) a).getBackground() != null) out.add((Table) a);
            if (a instanceof Group) collect((Group) a, out);
        }
    }

    /**
     * Aims at the actor's centre, taking local coordinates through the stage to screen pixels,
     * which device.tap expects.
     */
    private void tap(Actor a) {
        Vector2 p = device.stage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        device.tap(p.x, p.y);
    }
}
