/*
 * Plays the first six calendar mini-games end to end under Robolectric. Each test starts
 * GamesActivity, waits for the AdventScreen and sets the day's LoadingScreen, then waits in replay
 * for the game screen and taps the instructions away. It plays by tapping actors at their screen
 * centres, and finish waits for a ResultScreen and checks its time, stars and kept best. open sets
 * the shared game field that finish reads, so open must run before finish, and the Device is
 * closed after every test.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calendar.AdventCalendarGame;
import app.game.scene.BellsAnimation;
import app.game.scene.SnowballActor;
import app.game.scene.ToggleImage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.activities.ViewApp;
import game.FallingRectangle;
import host.Device;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first six mini-games, each opened as its calendar door's LoadingScreen does, played to ResultScreen. */
@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {
    /**
     * One Device per test instance, released by close after each test.
     */
    private final Device device = new Device();
    /**
     * Null until open or the loading test sets it; finish and starsAndBestResult read ranks and
     * best results from it.
     */
    private AdventCalendarGame game;

    @After
    public void close() throws Exception {
        device.close();
    }

    @Test
    public void decoratePlacesTheEightPieces() {
        BaseScreen s = open(1, DecorateScreen.class);
        // -2 makes images match any region index, so every visible decorate_object image is tapped
        // once.
        for (Image option : images("decorate_object", -2)) tap(option);
        finish(s, 1);
    }

    @Test
    public void snowballHitsTheFiveElves() {
        BaseScreen s = open(2, SnowballLevel.class);
        // Up to 400 passes; the loop stops once resultScreen is set, and if it never is, finish
        // fails waiting for a ResultScreen.
        for (int i = 0; i < 400 && s.resultScreen == null; i++) {
            for (Actor a : s.stage.getActors()) {
                // Taps the snowball actor's child at index 0 rather than the actor's own bounds,
                // and skips snowballs already dismissed.
                if (a instanceof SnowballActor && !((SnowballActor) a).dismissed) tap(((SnowballActor) a).getChild(0));
            }
        }
        finish(s, 2);
    }

    @Test
    public void catchCatchesWhatFallsIntoTheSack() throws Exception {
        CatchScreen s = (CatchScreen) open(3, CatchScreen.class);
        // Both fields are private, so they are read by reflection; getDeclaredField throws if the
        // names no longer match CatchScreen's declarations.
        Field items = CatchScreen.class.getDeclaredField("fallingItems"), caught = CatchScreen.class.getDeclaredField("caughtCount");
        items.setAccessible(true);
        caught.setAccessible(true);
        device.tap(20, 700); // the sack held at the far left lets the rest fall by
        // Advances up to 3000 frames, one at a time, until 30 items have left the screen.
        for (int i = 0; i < 3000 && s.removedCount < 30; i++) device.frames(1);
        assertTrue(caught.getInt(s) < 15); // about one in five falls there
        // The 400-removal bound ends the loop even if no result ever appears; each pass moves the
        // sack under the lowest item.
        while (s.resultScreen == null && s.removedCount < 400) { // then it is held under the lowest present
            Rectangle lowest = null;
            // Unchecked cast of the libGDX Array; the lowest item is the one with the smallest y,
            // since stage y grows upward.
            for (Rectangle r : (Array<FallingRectangle>) items.get(s)) if (lowest == null || r.y < lowest.y) lowest = r;
            // Aims 45 units right of the rectangle's left edge at stage height 200, or at x 360
            // when nothing is falling, then converts to screen pixels for device.tap.
            Vector2 p = device.stage().stageToScreenCoordinates(new Vector2(lowest == null ? 360 : lowest.x + 45, 200));
            device.tap(p.x, p.y);
        }
        finish(s, 3);
    }

    @Test
    public void gridRevealsTheThirtyCells() {
        BaseScreen s = open(4, GridPuzzleScreen.class);
        List<Actor> cells = new ArrayList<>();
        for (Actor a : s.stage.getActors()) if (a instanceof ToggleImage) cells.add(a);
        // Exactly 30 ToggleImage cells must be on the stage, and tapping each once must finish the
        // puzzle.
        assertEquals(30, cells.size());
        for (Actor cell : cells) tap(cell);
        finish(s, 4);
    }

    @Test
    public void gridTapOnACellsUpperPartRevealsThatCell() {
        BaseScreen s = open(4, GridPuzzleScreen.class);
        for (Actor a : s.stage.getActors()) {
            if (!(a instanceof ToggleImage) || a.getY() < 400) continue; // rows 3 to 5, drawn 110 apart from 150
            // Aims at the horizontal centre, 5 units below the cell's top edge, so the tap lands
            // near the edge of the cell rather than its centre.
            Vector2 p = device.stage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() - 5)));
            device.tap(p.x, p.y);
            // Checked straight after each tap, so the tap must activate the cell under it and not
            // a neighbour.
            assertTrue(((ToggleImage) a).isActive());
        }
    }

    @Test
    public void loadingScreenPausedAndResumedShowsLivePicturesAndOpensTheGame() {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        game = (AdventCalendarGame) device.game();
        LoadingScreen loading = new LoadingScreen(game, 4);
        game.setScreen(loading);
        // pause and resume come before any frame is drawn, so the pictures are checked as they
        // stand after a resume.
        game.pause();
        game.resume();
        int pictures = 0;
        for (Actor a : loading.stage.getActors()) {
            if (!(a instanceof Image) || !(((Image) a).getDrawable() instanceof TextureRegionDrawable)) continue;
            // A texture object handle of 0 means no GL texture object backs the region.
            assertTrue(((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture().getTextureObjectHandle() != 0);
            pictures++;
        }
        assertTrue(pictures > 0);
        // After the resume, the loading screen must still hand over to the grid game within 300
        // frames.
        assertTrue(device.framesUntil(GridPuzzleScreen.class, 300));
    }

    @Test
    public void melodyPlaysTheJingleAndSetsTheConcertFlag() {
        BaseScreen s = open(5, BellsMelodyScreen.class);
        List<Actor> bells = new ArrayList<>();
        for (Actor a : s.stage.getActors()) if (a instanceof BellsAnimation) bells.add(a);
        // Notes are 1-based positions among the BellsAnimation actors in stage order (seven 3s,
        // then 5, 1, 2, 3), and note - 1 gives the list index.
        for (int note : new int[] {3, 3, 3, 3, 3, 3, 3, 5, 1, 2, 3}) tap(bells.get(note - 1));
        finish(s, 5);
        // Completing the melody once raises the concert count to exactly 1.
        assertEquals(1, game.getConcertCount());
    }

    @Test
    public void biscuitEatsTheEightBiscuits() {
        BaseScreen s = open(6, BiscuitScreen.class);
        // Taps the biscuit whose region index is 0 first; the list for the loop below is built
        // only after that tap.
        tap(images("exp_biscuit", 0).get(0));
        for (Image biscuit : images("exp_biscuit", -2)) {
            // Biscuits whose atlas region index is 8 are left untapped.
            if (((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) biscuit.getDrawable()).getRegion()).index != 8) tap(biscuit);
        }
        finish(s, 6);
    }

    /** Stars follow the game's thresholds; a slower replay keeps the first best; the present opens the day's page. */
    @Test
    public void starsAndBestResult() {
        BaseScreen s = open(1, DecorateScreen.class);
        // Traced thresholds: 3.9 s earns three stars, 6.5 two, 14 one and 16 none.
        assertEquals(3, game.getRankForScore(3.9f));
        assertEquals(2, game.getRankForScore(6.5f));
        assertEquals(1, game.getRankForScore(14f));
        assertEquals(0, game.getRankForScore(16f));
        for (Image option : images("decorate_object", -2)) tap(option);
        float best = finish(s, 1);
        assertTrue(device.show().contains("[share_facebook]")); // a new best can be shared
        device.frames(5);
        if (device.dialog() != null) device.back(); // the share dialog of a first three-star result
        device.tapActor("replay_icon");
        s = replay(DecorateScreen.class, s);
        // Waiting 30 frames before each tap makes the replay slower than the first run.
        for (Image option : images("decorate_object", -2)) {
            device.frames(30);
            tap(option);
        }
        float slower = finish(s, 1);
        assertTrue(slower > best);
        // The kept best is formatted with %.2f, the same format finish uses for the time, so the
        // two strings match exactly.
        assertTrue(device.show().contains(String.format("\"Best time: %.2f\"", best)));
        device.frames(5);
        if (device.dialog() != null) device.back(); // a quick replay can earn three stars again
        device.tapActor("present_top");
        // Polls up to 200 frames for ViewApp to become the current activity.
        for (int i = 0; i < 200 && !(device.activity() instanceof ViewApp); i++) device.frames(1);
        // The presentNumber extra must carry day 1; the default of 0 would fail the check if the
        // extra were missing.
        assertEquals(1, device.activity().getIntent().getIntExtra("presentNumber", 0));
    }

    /**
     * Starts the calendar, waits up to 600 frames, stores the game and opens the day's
     * LoadingScreen, then waits for the game screen with no earlier screen to exclude.
     */
    private BaseScreen open(int day, Class<? extends BaseScreen> type) {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        game = (AdventCalendarGame) device.game();
        game.setScreen(new LoadingScreen(game, day));
        return replay(type, null);
    }

    /** Waits for a new game screen, then taps its instructions away. */
    private BaseScreen replay(Class<? extends BaseScreen> type, BaseScreen previous) {
        // Waits up to 300 frames for a screen of the type that is not the previous instance, so a
        // replay is told apart from the screen it replaces.
        for (int i = 0; i < 300 && (!type.isInstance(device.screen()) || device.screen() == previous); i++) device.frames(1);
        assertTrue(type.isInstance(device.screen()) && device.screen() != previous);
        BaseScreen s = (BaseScreen) device.screen();
        // 200 frames let the instructions appear before their background is tapped.
        device.frames(200);
        device.tapActor("tutorial_background");
        for (int i = 0; i < 300 && !s.instructionPanel.dismissed; i++) device.frames(1);
        assertTrue(s.instructionPanel.dismissed);
        return s;
    }

    /** Waits for ResultScreen and checks its time, its stars and the kept best result. */
    private float finish(BaseScreen s, int day) {
        // 0 here means no best has been kept for the day yet.
        float before = game.getBestResultOf(day);
        String shown = "";
        // shown starts empty so the loop runs at least once; it re-reads the device's dump every
        // frame, for up to 1500 frames.
        for (int i = 0; i < 1500 && !shown.contains("ResultScreen"); i++) {
            device.frames(1);
            shown = device.show();
        }
        float time = s.elapsed;
        // Passing shown as the message makes a failure print the whole dump.
        assertTrue(shown, time > 0 && shown.contains(String.format("\"Time: %.2f\"", time)));
        // Splitting on the star marker gives one piece more than there are markers, e.g. three
        // stars give 4 pieces, so length - 1 is the star count.
        assertEquals(shown, game.getRankForScore(time), shown.split("game_end_star_on").length - 1);
        // Expected best: this time when none was kept or it is faster, otherwise the old best (old
        // 5.20 and new 6.10 keep 5.20); a delta of 0 demands exact equality.
        assertEquals(before == 0 || time < before ? time : before, game.getBestResultOf(day), 0f);
        return time;
    }

    /** Visible images showing the region of that name (and index, unless -2). */
    private List<Image> images(String region, int index) {
        List<Image> found = new ArrayList<>();
        for (Actor a : device.stage().getActors()) {
            // Only visible images drawn from a TextureAtlas region qualify, since only atlas
            // regions carry a name and an index.
            if (a instanceof Image && a.isVisible() && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() instanceof TextureAtlas.AtlasRegion) {
                TextureAtlas.AtlasRegion r = (TextureAtlas.AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion();
                if (r.name.equals(region) && (index == -2 || r.index == index)) found.add((Image) a);
            }
        }
        return found;
    }

    private void tap(Actor a) {
        // Takes the centre in local space and converts it to stage coordinates;
        // stageToScreenCoordinates then overwrites p in place with screen pixels.
        Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        device.stage().stageToScreenCoordinates(p);
        device.tap(p.x, p.y);
    }
}
