/*
 * Builds door 7's scene: an animated door, a one-off flicker animation and the day number. Taps go
 * to SnowballClickListener. The constructor builds the number twice, once before and once after
 * refreshState, removing the first copy in between.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;
import app.game.scene.TimedAnimation;

public final class DoorSevenScene extends DoorBase {

   Image numberImage;
   Image slashImage;
   private AnimatedImage doorAnim;
   /**
    * Package-visible so the click listener can reach it. Unlike doorAnim, it is not added to
    * listeners.
    */
   TimedAnimation flickerAnim;
   Image numberOverlay;
   
   public DoorSevenScene(final AdventCalendarGame game, final Skin skin) {
      super(game, skin, 7, 2000);
      
      this.setX(48.0f);
      this.setY(530.0f);
      // The touch area starts 120 below the scene's origin, so taps below the door image also
      // count.
      this.setTouchArea(0.0f, -120.0f, 290.0f, 500.0f);
      
      this.doorAnim = new AnimatedImage(this.game, this.skin, "door_7", this.doorId, 0.0f, 0.0f, 3, 0.5f);
      this.listeners.add(this.doorAnim);
      this.addActor(this.doorAnim);

      this.flickerAnim = new TimedAnimation(
            this.skin, "door_7a", 150.0f, -160.0f, 12, 0.1f, false, false, 0);
      this.addActor(this.flickerAnim);

      this.numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
      this.numberOverlay.setPosition(100.0f, 0.0f);
      this.addActor(this.numberOverlay);
      
      // numberImage must exist before removeActor is called below, so this first call has
      // to come before it.
      this.updateNumber();
      
      // Tap handling is registered before the base click handler and refreshState.
      this.addListener(new SnowballClickListener(this));
      super.addClickHandler();
      super.refreshState();
      this.removeActor(this.numberImage, true);
      this.updateNumber();
   }
   
   /**
    * Adds the number at (100, 0). When the door is revealed, it uses the "open" drawable and a
    * slash centred over the overlay. Otherwise it uses "off". If the day is locked, the number is
    * drawn at half opacity. Every call adds new actors.
    */
   private void updateNumber() {
      final boolean bonus = game.isDoorRevealed(doorId);
      if (bonus) {
         (this.numberImage = new Image(skin.getDrawable("door_7_number_open"))).setPosition(100.0f, 0.0f);
         this.addActor(this.numberImage);
         // centre the slash over the number overlay
         final Image slash = this.slashImage = new Image(skin.getDrawable("door_slash"));
         final float overlayX = this.numberOverlay.getX();
         final float overlayCenterX = ui.HorizontalCentring.centreX(this.numberOverlay, 2.0f, overlayX);
         final float slashX = ui.HorizontalCentring.leftToCentre(this.slashImage, 2.0f, overlayCenterX);
         final float overlayY = this.numberOverlay.getY();
         final float overlayCenterY = ui.VerticalCentring.centreY(this.numberOverlay, 2.0f, overlayY);
         ui.CentredPlacement.placeCentredOnY(this.slashImage, 2.0f, overlayCenterY, slash, slashX);
         this.addActor(this.slashImage);
      } else {
         (this.numberImage = new Image(skin.getDrawable("door_7_number_off"))).setPosition(100.0f, 0.0f);
         this.addActor(this.numberImage);
      }
      if (!game.isDayUnlocked(doorId))
         this.numberImage.addAction(Actions.alpha(0.5f));
         
   }
}
