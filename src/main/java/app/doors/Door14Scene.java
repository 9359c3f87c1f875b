package app.doors;

import app.calendar.AdventCalendarGame;
import app.game.scene.TimedAnimation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Scene for door 14. openMainDoor and openAltDoor only start their animations. Door14MainRunnable
 * and Door14AltRunnable wrap them as runnables.
 */
public final class Door14Scene
extends DoorBase {

    private TimedAnimation mainDoor;
    private TimedAnimation altDoor;
    private Image doorBody;
    Image couple;
    Image numberOverlay;
    Image numberImage;
    Image slashImage;

    public Door14Scene(AdventCalendarGame game, Skin skin) {

        super(game, skin, 14, 5000);
        
        this.p0(230);
        this.q0(50);
        
        this.setTouchArea(0, 0, 330, 450);
        
        mainDoor = new TimedAnimation(this.skin, "door_14", 0, 0, 4, 0.5f, true, true, 6000);
        this.v0(mainDoor);
        
        doorBody = new Image(this.skin.o().c(3, "door_14"));
        // Starts with a final argument of 0, as couple does. Both switch to 1 only when
        // doorUnlocked holds at the end of the constructor.
        doorBody.Z(1, 1, 1, 0);
        this.v0(doorBody);
        
        altDoor = new TimedAnimation(this.skin, "door_14a", 20, 0, 10, 0.2f, false, true, 3000);
        this.v0(altDoor);
        
        couple = new Image(this.skin.p("door_14_couple"));
        couple.d0(0, 0);
        couple.Z(1, 1, 1, 0);
        this.v0(couple);
        
        numberOverlay = new Image(this.skin.p("door_number_overlay"));
        numberOverlay.d0(250, 50);
        this.v0(numberOverlay);
        
        updateNumber();
        
        this.n(new RideClickListener(this));
        this.addClickHandler();
        this.refreshState();
        this.setIdleVisible(numberImage, true);
        
        updateNumber();
        
        // Checked after refreshState and the second updateNumber. An already-opened door makes
        // mainDoor idle-visible and sets doorBody and couple to 1.
        if (doorUnlocked) {
            this.setIdleVisible(mainDoor, true);
            doorBody.Z(1, 1, 1, 1);
            couple.Z(1, 1, 1, 1);
        }
    }
    
    private void updateNumber() {
        
        if (game.hasBonus(doorId)) {
            numberImage = new Image(skin.p("door_14_number_open"));
            numberImage.d0(250, 50);
            this.v0(numberImage);
            
            slashImage = new Image(skin.p("door_slash"));
            // Place the slash relative to the number overlay
            float overlayX = numberOverlay.H();
            float overlayMidX = androidx.fragment.app.m_2.l(numberOverlay, 2.0f, overlayX);
            float slashX = androidx.fragment.app.m_2.f(slashImage, 2.0f, overlayMidX);
            float overlayY = numberOverlay.J();
            float overlayMidY = androidx.fragment.app.c_2.c(numberOverlay, 2.0f, overlayY);
            android.support.v4.media.a_2.g(slashImage, 2.0f, overlayMidY, slashImage, slashX);
            this.v0(slashImage);
            
        } else {
            numberImage = new Image(skin.p("door_14_number_off"));
            numberImage.d0(250, 50);
            this.v0(numberImage);
        }
        
        // Each call applies this to its own new image, so it repeats on every rebuild while the
        // day is locked.
        if (!game.isDayUnlocked(doorId)) {
            numberImage.l(Actions.b(0.5f));
        }
    }

    protected final void openAltDoor() {
        altDoor.start();
    }
    
    protected final void openMainDoor() {
        mainDoor.start();
    }
}
