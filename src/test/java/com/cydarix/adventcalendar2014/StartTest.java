/*
 * Starts the launcher activity on a Device host and checks the screens it shows, a restore from
 * saved state, and texture release across runs. The splash screen must come first and then the
 * calendar. A second start must free the textures of a run that was closed before it. The shared
 * Device is closed after each test.
 */
package com.cydarix.adventcalendar2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import app.screens.AdventScreen;
import app.screens.SplashScreen;
import com.badlogic.gdx.graphics.Texture;
import game.GameAssets;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Device, which close
     * releases.
     */
    private final Device device = new Device();

    @After
    public void close() throws Exception {
        device.close();
    }

    @Test
    public void launcherShowsSplashThenCalendar() {
        device.start(GamesActivity.class);
        device.frames(1);
        // After one frame the splash screen must be current, and the calendar screen must follow
        // within 600 frames.
        assertTrue(device.screen() instanceof SplashScreen);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        String shown = device.show();
        assertEquals(GamesActivity.class, device.activity().getClass());
        // The screen dump is also the failure message, so a failing run prints what was on screen.
        assertTrue(shown, shown.contains("[main_button_info_off]"));
    }

    @Test
    public void calendarRestoredFromItsSavedStateStaysOpen() {
        device.start(GamesActivity.class);
        device.frames(1);
        Bundle saved = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(device.activity(), saved);
        // the process was ended in the background: Android brings the calendar back with its saved state
        GamesActivity restored = Robolectric.buildActivity(GamesActivity.class).create(saved).get();
        assertFalse(restored.isFinishing());
    }

    @Test
    public void openingTheAppAgainReleasesTheLastRunsTextures() throws Exception {
        Device last = new Device().start(GamesActivity.class);
        assertTrue(last.framesUntil(AdventScreen.class, 600));
        // The first atlas texture of the earlier run is captured before that run is closed.
        Texture lastAtlas = GameAssets.getInstance().atlas.getTextures().first();
        last.close();
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        // libGDX sets a texture's handle to 0 when it is disposed, so 0 here shows that the new
        // run released the old atlas.
        assertEquals(0, lastAtlas.getTextureObjectHandle());
    }
}
