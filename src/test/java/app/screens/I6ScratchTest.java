package app.screens;

import android.view.MotionEvent;
import android.view.View;
import android.os.SystemClock;
import app.calendar.AdventCalendarGame;
import app.game.scene.InstructionPanel;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cydarix.adventcalendar2014.AppUtils;
import com.cydarix.adventcalendar2014.GamesActivity;
import host.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class I6ScratchTest {
    Device d;
    @After public void close() throws Exception { if (d != null) d.close(); }

    boolean dismissed() {
        for (Actor a : d.stage().getActors()) if (a instanceof InstructionPanel) return ((InstructionPanel) a).dismissed;
        return false;
    }

    static com.badlogic.gdx.math.Vector2 doorPos(com.badlogic.gdx.scenes.scene2d.Group gr, int door) {
        for (Actor a : gr.getChildren()) {
            if (a instanceof app.doors.DoorBase) {
                try {
                    java.lang.reflect.Field f = app.doors.DoorBase.class.getDeclaredField("doorId"); f.setAccessible(true);
                    java.lang.reflect.Field ta = app.doors.DoorBase.class.getDeclaredField("touchArea"); ta.setAccessible(true);
                    if (f.getInt(a) == door) { Actor t = (Actor) ta.get(a);
                        com.badlogic.gdx.math.Vector2 v = t.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(t.getWidth() / 2, t.getHeight() / 2));
                        return t.getStage().stageToScreenCoordinates(v); }
                } catch (Exception e) { throw new RuntimeException(e); }
            }
            if (a instanceof com.badlogic.gdx.scenes.scene2d.Group) { com.badlogic.gdx.math.Vector2 v = doorPos((com.badlogic.gdx.scenes.scene2d.Group) a, door); if (v != null) return v; }
        }
        return null;
    }

    @Test public void open() {
        String game = System.getenv("I6GAME");
        d = new Device().start(GamesActivity.class);
        d.framesUntil(AdventScreen.class, 300);
        int day = java.util.Arrays.asList(AppUtils.iconNames).indexOf(game) + 1;
        if (System.getenv("I6DAY") != null) day = Integer.parseInt(System.getenv("I6DAY"));
        if (game.equals("wipe")) { day = 1; AppUtils.iconNames[0] = "wipe"; }
        AdventCalendarGame g = (AdventCalendarGame) d.game();
        View gv = ((AndroidGraphics) ((AndroidApplication) d.activity()).getGraphics()).getView();
        if (System.getenv("I6DOOR") != null) {
            d.frames(600);
            final int door = day;
            com.badlogic.gdx.math.Vector2 p = null;
            for (int k = 0; k < 30 && p == null; k++) {
                p = doorPos(d.stage().getRoot(), door);
                System.out.println("try " + k + " " + p + " " + d.screen());
                if (p != null && p.x > 20 && p.x < 460) break;
                p = null;
                long t = SystemClock.uptimeMillis();
                gv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 450, 0));
                for (int s = 1; s <= 10; s++) { gv.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 16, MotionEvent.ACTION_MOVE, 400 - s * 25, 450, 0)); d.frames(1); }
                d.frames(30);
                gv.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 150, 450, 0));
                d.frames(60);
            }
            System.out.println("door at " + p);
            d.tap(p.x, p.y);
            System.out.println("framesUntil loading " + d.framesUntil(LoadingScreen.class, 900));
        } else
        g.showScreen(new LoadingScreen(g, day));
        d.frames(30);
        System.out.print(d.show());
        for (int i = 0; i < 600 && !dismissed(); i++) d.frames(1);
        System.out.println("dismissed " + dismissed());
        View v = ((AndroidGraphics) ((AndroidApplication) d.activity()).getGraphics()).getView();
        switch (game) {
            case "pop": for (int i = 0; i < 60; i++) { if (!d.tapActor("SnowFlake")) d.frames(3); } break;
            case "trace": for (int i = 0; i < 16; i++) d.tapActor("dot_off"); break;
            case "expand": for (int i = 0; i < 20; i++) d.tapActor("pudding_large"); break;
            case "fly": for (int i = 0; i < 19; i++) d.tapActor("fly_background"); break;
            case "react": for (int i = 0; i < 600 && !d.tapActor("react_on"); i++) d.frames(1); break;
            case "ring": {
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
                d.frames(1);
                for (int i = 0; i < 25; i++) {
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 240, i % 2 == 0 ? 150 : 650, 0));
                    d.frames(1);
                }
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, 240, 650, 0));
                break;
            }
            case "wipe": for (int x = 0; x < 6; x++) for (int y = 0; y < 5; y++) d.tap(60 + x * 70, 150 + y * 100); break;
        }
        d.frames(120);
        System.out.print(d.show());
        if (game.equals("wipe")) AppUtils.iconNames[0] = "decorate";
    }
}
