package app.doors;

import app.calendar.AdventCalendarGame;
import ui.Toggleable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import game.GameAssets;

/**
 * Base for every door scene; it holds the door id, the tap delay, and the flags that gate repeated
 * taps.
 */
public class DoorBase extends Group {
    /**
     * One daemon thread for every door's delayed steps, instead of a new Timer thread per tap. A
     * step that throws does not stop the steps scheduled after it.
     */
    static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DoorSteps");
            thread.setDaemon(true);
            return thread;
        }
    });
    protected boolean animating;
    protected boolean busy;
    protected int delayMillis;
    protected final int doorId;
    protected boolean doorUnlocked;
    protected final AdventCalendarGame game;
    protected Vector<Toggleable> listeners;
    protected final Skin skin;
    protected boolean soundOn;
    protected Image touchArea;

    public DoorBase(final AdventCalendarGame game, final Skin skin, final int doorId, final int delayMillis) {
        this.doorUnlocked = false;
        this.animating = false;
        this.busy = false;
        this.skin = skin;
        this.game = game;
        this.doorId = doorId;
        this.delayMillis = delayMillis;
        this.listeners = new Vector<Toggleable>();
    }

    /**
     * Sets the flag before playing; the sound is looked up by its asset path.
     */
    protected static void playSound(final String path) {
        com.cydarix.adventcalendar2014.AppState.doorOpened = true;
        GameAssets.getInstance().getMusic(path).play();
    }

    protected final void setTouchArea(final float x, final float y, final float width, final float height) {
        (this.touchArea = new Image(this.skin.getDrawable("touch_area_button"))).setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.touchArea.setPosition(x, y);
        this.touchArea.setWidth(width);
        this.touchArea.setHeight(height);
        this.addActor(this.touchArea);
        // Every door calling this gets soundOn from isSoundOn; refreshState refreshes it again.
        this.soundOn = this.game.isSoundOn();
    }

    /**
     * Only the first tap on an unlocked day does anything until refreshState clears animating.
     * Later taps are ignored.
     */
    protected void addClickHandler() {
        this.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, final float x, final float y) {
                if (game.isDayUnlocked(doorId)) {
                    if (!animating) {
                        animating = true;
                        doorUnlocked = true;
                        for (int i = 0; i < listeners.size(); ++i) {
                            listeners.get(i).setState(doorUnlocked);
                        }
                        // CheckTimeTask runs on the scheduler thread after delayMillis, e.g. 2000 ms for
                        // door 19 and 5000 ms after a first ride on door 14.
                        SCHEDULER.schedule(new CheckTimeTask(DoorBase.this), (long)delayMillis, TimeUnit.MILLISECONDS);
                    }
                } else {
                    // On a locked day the message key includes the id, e.g.
                    // "LOCKED_MESSAGE_DOOR_19".
                    game.showToast(game.getLocalized("LOCKED_MESSAGE_DOOR_" + doorId));
                }
            }
        });
    }

    /**
     * doorUnlocked follows isDoorRevealed, not isDayUnlocked, and every toggleable listener is set to
     * match it.
     */
    public void refreshState() {
        this.animating = false;
        this.soundOn = this.game.isSoundOn();
        this.doorUnlocked = this.game.isDoorRevealed(this.doorId);
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).setState(this.doorUnlocked);
        }
    }
}
