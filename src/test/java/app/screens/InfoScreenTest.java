/*
 * Uses the calendar's info screen to check the music and sound-effect switches, the remove-ads
 * purchase, the links to other apps and sharing, and a Japanese locale. Each test starts the
 * activity, waits for the calendar and taps the info button until the screen changes. It reads the
 * saved settings from the "appPref" preferences, and finds out whether music is playing by reading
 * the activity's player fields by reflection.
 */
package app.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import app.calendar.AdventCalendarGame;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cydarix.adventcalendar2014.GamesActivity;
import com.cydarix.adventcalendar2014.discover.DiscoverApps;
import host.Device;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The info screen, opened from the calendar's info button. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {
    private final Device device = new Device();

    @After
    public void close() throws Exception {
        device.close();
    }

    @Test
    public void switchesTurnMusicAndSoundEffectsOffAndTheGameObeys() throws Exception {
        // Music is playing when the info screen opens; the first switch turns it off and saves
        // "muted" as true.
        openInfo();
        assertTrue(musicPlaying());
        tap(switches().get(0)); // music off
        assertTrue(prefs().getBoolean("muted", false));
        assertFalse(musicPlaying());
        device.back();
        assertTrue(device.framesUntil(AdventScreen.class, 300));
        // Ten frames back on the calendar give it the chance to start music, which the saved
        // setting must prevent.
        device.frames(10);
        assertFalse(musicPlaying()); // the calendar starts no music now

        toInfo();
        tap(switches().get(0)); // music on
        assertTrue(musicPlaying());
        // The music switch is saved under "muted" and the sound-effects switch under
        // "music_muted".
        tap(switches().get(1)); // sound effects off
        assertTrue(prefs().getBoolean("music_muted", false));
        assertFalse(((AdventCalendarGame) device.game()).isSoundEnabled()); // what every game asks before a sound
    }

    @Test
    public void removeAdsIsAnsweredUnpaidAndOtherAppsOpens() {
        openInfo();
        // The purchase comes back cancelled; the message carries that reason, and the ads setting
        // stays at true.
        assertTrue(device.tapActor("Remove ads"));
        device.frames(5);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("Error purchasing: ") && message.contains("User canceled"));
        assertTrue(prefs().getBoolean("adsEnabled", true)); // ads stay
        assertTrue(device.click("OK")); // the dialog, which back does not close
        assertTrue(device.tapActor("Other apps"));
        // "Other apps" brings up the DiscoverApps activity.
        assertTrue(device.activity() instanceof DiscoverApps);
    }

    @Test
    public void facebookIconShowsAndItsTapLogsTheShare() {
        openInfo();
        // The event list is static, so it is cleared before the tap that should add the share URL.
        com.facebook.appevents.AppEventsLogger.events.clear();
        assertTrue(device.tapActor("share_facebook"));
        assertTrue(com.facebook.appevents.AppEventsLogger.events.contains(((AdventCalendarGame) device.game()).getShareUrl()));
    }

    @Test
    @Config(qualifiers = "ja")
    public void opensInJapanese() {
        openInfo();
        device.frames(5);
        assertTrue(device.screen() instanceof InfoScreen);
    }

    private void openInfo() {
        device.start(GamesActivity.class);
        assertTrue(device.framesUntil(AdventScreen.class, 600));
        toInfo();
    }

    private void toInfo() {
        assertTrue(device.tapActorUntil("main_button_info_off", 60, () -> device.screen() instanceof InfoScreen));
    }

    private SharedPreferences prefs() {
        return device.activity().getSharedPreferences("appPref", 0);
    }

    /** The switches' knobs: music, then sound effects. */
    private List<Actor> switches() {
        List<Actor> knobs = new ArrayList<>();
        for (Actor a : device.stage().getActors()) {
            // A knob is recognised by the string form of its drawable; stage order puts music
            // before sound effects.
            if (a instanceof Image && "switch_front".equals(String.valueOf(((Image) a).getDrawable()))) knobs.add(a);
        }
        return knobs;
    }

    /**
     * Reads presentAdapter.musicPlayer and then its mediaPlayer; a null at either step counts as
     * not playing.
     */
    private boolean musicPlaying() throws Exception {
        Object player = field(((GamesActivity) device.activity()).presentAdapter, "musicPlayer");
        Object media = player == null ? null : field(player, "mediaPlayer");
        return media != null && ((android.media.MediaPlayer) media).isPlaying();
    }

    /**
     * getDeclaredField looks only in the object's own class, so the field must be declared there,
     * not inherited.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private void tap(Actor a) {
        Vector2 p = device.stage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        device.tap(p.x, p.y);
    }
}
