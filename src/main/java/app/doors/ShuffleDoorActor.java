/*
 * Builds a door actor whose face flips between two frames and whose front and back pieces can
 * slide off to (650, 0). The constructor lays out the flipping door image, then a still image and
 * a hidden animation for each of the front and back pieces, then the number overlay, and starts
 * the shuffle if the door is already unlocked. startShuffle runs startFlipping at most once per
 * actor. startFlipping waits a random pause on a Timer thread and hands the flipping to
 * ShuffleFlipTask with a random flip total.
 */
package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class ShuffleDoorActor extends DoorBase
{

    /**
     * Starts at 0; as the frames comment below says, its parity decides which frame
     * ShuffleFlipTask shows.
     */
    int flipCount;
    /**
     * Flip target from 6 to 19, written by startFlipping just before ShuffleFlipTask is scheduled.
     */
    int flipTotal;
    Image numberImage;
    Image slashImage;
    private boolean shuffleStarted;
    private String doorTextureName;
    TextureRegionDrawable frames[];
    Image doorImage;
    /**
     * The still front image and its animation share these front offsets, as the back pair shares
     * backImageY, so each animation appears where the image it replaces stood.
     */
    protected float frontImageX;
    protected float frontImageY;
    protected float backImageY;
    private AnimatedImage frontAnimation;
    private AnimatedImage backAnimation;
    private Image frontDoorImage;
    private Image backDoorImage;
    Image numberOverlay;

    public ShuffleDoorActor(AdventCalendarGame adventCalendarGame, Skin skin)
    {
        super(adventCalendarGame, skin, 18, 3000);
        flipCount = 0;
        shuffleStarted = false;
        doorTextureName = "door_15a";
        setX(350F);
        setY(510F);
        setTouchArea(0.0F, 0.0F, 160F, 250F);
        // There must be exactly two frames, because ShuffleFlipTask picks frames[0] or frames[1]
        // by the parity of flipCount.
        frames = new TextureRegionDrawable[2];
        for (int i = 0; i < 2; i++)
        {
            frames[i] = new TextureRegionDrawable(this.skin.getAtlas().findRegion(doorTextureName, i));
        }

        doorImage = new Image(frames[0]);
        doorImage.setPosition(120F, 10F);
        addActor(doorImage);
        frontImageX = 20F;
        frontImageY = -20F;
        backImageY = -10F;
        frontAnimation = new AnimatedImage(game, this.skin, "door_18a", doorId, frontImageX, frontImageY, 3, 0.1F);
        listeners.add(frontAnimation);
        // Each animation starts hidden while its static image is visible. showFrontDoor
        // and showBackDoor reverse each pair.
        frontAnimation.setVisible(false);
        addActor(frontAnimation);
        backAnimation = new AnimatedImage(game, this.skin, "door_18", doorId, 0.0F, backImageY, 3, 0.1F);
        listeners.add(backAnimation);
        backAnimation.setVisible(false);
        addActor(backAnimation);
        // Frame 0 of the same regions the animations use serves as each still image.
        frontDoorImage = new Image(this.skin.getAtlas().findRegion("door_18a", 0));
        frontDoorImage.setPosition(frontImageX, frontImageY);
        addActor(frontDoorImage);
        backDoorImage = new Image(this.skin.getAtlas().findRegion("door_18", 0));
        backDoorImage.setPosition(0.0F, backImageY);
        addActor(backDoorImage);
        numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
        numberOverlay.setPosition(0.0F, 100F);
        addActor(numberOverlay);
        // Must run before removeActor below, which is given numberImage.
        updateNumberOverlay();
        addListener(new CatClickListener(this));
        addClickHandler();
        refreshState();
        // Drops the number image from the first call, and the call after it rebuilds the overlay
        // from the state that refreshState leaves.
        removeActor(numberImage, true);
        updateNumberOverlay();
        // After refreshState the door is set back to idle, with both still images shown and both
        // animations hidden.
        busy = false;
        frontDoorImage.setVisible(true);
        backDoorImage.setVisible(true);
        frontAnimation.setVisible(false);
        backAnimation.setVisible(false);
        if (doorUnlocked)
        {
            startShuffle();
        }
    }

    /**
     * Hides the still front image, shows its animation and slides it to (650, 0) over 1 s with
     * pow3 easing. CatSceneRunnable runs as the slide ends, and a 2 s delay closes the sequence.
     * ShuffleTriggerTask calls this with its listener's scene.
     */
    static void showFrontDoor(ShuffleDoorActor shuffleDoorActor)
    {
        shuffleDoorActor.frontDoorImage.setVisible(false);
        shuffleDoorActor.frontAnimation.setVisible(true);
        shuffleDoorActor.frontAnimation.addAction(Actions.sequence(Actions.moveTo(650F, 0.0F, 1.0F, Interpolation.pow3),
                Actions.run(new CatSceneRunnable(shuffleDoorActor)),
                Actions.delay(2.0F)));
    }

    /**
     * Back counterpart: after the 1 s slide it waits 1 s, so CatSceneUnlock runs about 2 s after
     * this call.
     */
    static void showBackDoor(ShuffleDoorActor shuffleDoorActor)
    {
        shuffleDoorActor.backDoorImage.setVisible(false);
        shuffleDoorActor.backAnimation.setVisible(true);
        shuffleDoorActor.backAnimation.addAction(Actions.sequence(Actions.moveTo(650F, 0.0F, 1.0F, Interpolation.pow3),
                Actions.delay(1.0F),
                Actions.run(new CatSceneUnlock(shuffleDoorActor))));
    }

    /**
     * Each call adds a new image and reassigns numberImage, both placed at (0, 100). A revealed
     * door gets the open number plus a slash centred on the overlay, any other door gets the off
     * number, and a locked day dims it to half alpha.
     */
    private void updateNumberOverlay()
    {
        if (game.isDoorRevealed(doorId))
        {
            numberImage = new Image(skin.getDrawable("door_18_number_open"));
            numberImage.setPosition(0.0F, 100F);
            addActor(numberImage);
            slashImage = new Image(skin.getDrawable("door_slash"));
            // position the slash relative to the number overlay
            float overlayX = numberOverlay.getX();
            float centerX = ui.HorizontalCentring.centreX(numberOverlay, 2.0F, overlayX);
            float slashX = ui.HorizontalCentring.leftToCentre(slashImage, 2.0F, centerX);
            float overlayY = numberOverlay.getY();
            float slashY = ui.VerticalCentring.centreY(numberOverlay, 2.0F, overlayY);
            ui.CentredPlacement.placeCentredOnY(slashImage, 2.0F, slashY, slashImage, slashX);
            addActor(slashImage);
        } else
        {
            numberImage = new Image(skin.getDrawable("door_18_number_off"));
            numberImage.setPosition(0.0F, 100F);
            addActor(numberImage);
        }
        if (!game.isDayUnlocked(doorId))
        {
            numberImage.addAction(Actions.alpha(0.5F));
        }
    }

    // after a random pause, toggles the door frames a random number of times every 50 ms
    public final void startFlipping()
    {
        doorImage.setDrawable(frames[1]);
        // The pause lasts 2000 to 3999 ms, and frame 1 stays shown the whole time.
        int pauseMillis = (new Random()).nextInt(2000) + 2000;
        final Timer startTimer = new Timer();
        startTimer.schedule(new TimerTask() {
            @Override
            public final void run()
            {
                // nextInt(14) + 6 gives 6 to 19 flips, so a draw of 0 gives 6 and a draw of 13
                // gives 19.
                int total = (new Random()).nextInt(14) + 6;
                flipTotal = total;
                // Cancelling the one-shot start timer lets its thread end. The flips then run on a
                // fresh Timer, handed to ShuffleFlipTask together with the actor, and the first
                // one fires after 50 ms.
                startTimer.cancel();
                Timer tickTimer = new Timer();
                tickTimer.schedule(new ShuffleFlipTask(ShuffleDoorActor.this, tickTimer), 50L);
            }

        }, pauseMillis);
    }

    public final void startShuffle()
    {
        // Stops a second call from starting another pair of timers; shuffleStarted is never
        // cleared in this class.
        if (!shuffleStarted)
        {
            shuffleStarted = true;
            startFlipping();
        }
    }

}
