/*
 * Builds door 8's scene: two bottom pieces, a tilted elf, a top image, animated lights and the day
 * number with its overlay. DoorBase supplies game, skin, doorId, busy and soundOn.
 * Door8ClickListener calls animateElf, and the action sequence in animateElf ends with
 * Door8Unlock, which frees the scene for the next tap.
 */
package app.doors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;

public final class DoorEightScene extends DoorBase {
   
   private Image elfImage;
   private Image bottomLeft;
   private Image bottomRight;
   private Image topImage;
   private AnimatedImage lightsAnim;
   Image slashImage;
   Image numberImage;
   /**
    * The elf's resting position. animateElf snaps the elf back here at the end of each run.
    */
   protected float elfHomeX;
   protected float elfHomeY;
   Image numberOverlay;
   
   public DoorEightScene(final AdventCalendarGame game, final Skin skin) {
      super(game, skin, 8, 4500);
      
      super.setX(0.0f);
      super.setY(685.0f);
      // Only this rectangle, relative to the scene placed at (0, 685), receives taps for door 8.
      super.setTouchArea(5.0f, 0.0f, 388.0f, 180.0f);
      
      this.bottomLeft = new Image(this.skin.getDrawable("door_8_bottom"));
      this.bottomLeft.setPosition(150.0f, 50.0f);
      this.addActor(this.bottomLeft);
      
      this.bottomRight = new Image(this.skin.getDrawable("door_8_bottom"));
      this.bottomRight.setPosition(280.0f, 50.0f);
      this.addActor(this.bottomRight);
      
      this.elfImage = new Image(this.skin.getDrawable("door_8_elf"));
      // The origin is set through the shared helper before rotating, so the -45° tilt and the
      // later rotations turn around that origin and not the corner.
      ui.CentredOrigin.setOrigin(this.elfImage, 2.0f, this.elfImage, this.elfImage.getWidth() / 2.0f);
      this.elfImage.setRotation(-45.0f);
      this.elfHomeX = 325.0f;
      this.elfHomeY = 35.0f;
      this.elfImage.setPosition(325.0f, 35.0f);
      this.addActor(this.elfImage);
      
      this.topImage = new Image(this.skin.getDrawable("door_8_top"));
      this.topImage.setPosition(5.0f, 5.0f);
      this.addActor(this.topImage);
      
      // The lights are added to listeners as well as to the stage.
      this.lightsAnim = new AnimatedImage(this.game, this.skin, "door_8_lights", this.doorId, 105.0f, 0.0f, 3, 0.5f);
      this.listeners.add(this.lightsAnim);
      this.addActor(this.lightsAnim);
      
      this.numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
      this.numberOverlay.setPosition(200.0f, 100.0f);
      this.addActor(this.numberOverlay);
      
      // This call must come before the removeActor below, because numberImage must already exist
      // to be removed.
      this.updateNumber();
      
      this.addListener(new Door8ClickListener(this));
      super.addClickHandler();
      super.refreshState();
      // Each updateNumber call adds a new Image. The first one is removed here so that the number
      // rebuilt after refreshState is not drawn on top of the old one.
      this.removeActor(this.numberImage, true);
      this.updateNumber();
   }
   
   /**
    * Adds the day number image at (200, 100). When the door is revealed, it uses the "open"
    * drawable and also adds a slash placed from the overlay's position through the ui centring
    * helpers. Otherwise it uses the "off" drawable. Every call creates and adds new actors.
    */
   private void updateNumber() {
      final boolean bonus = game.isDoorRevealed(doorId);
      if (bonus) {
         (this.numberImage = new Image(skin.getDrawable("door_8_number_open"))).setPosition(200.0f, 100.0f);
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
         (this.numberImage = new Image(skin.getDrawable("door_8_number_off"))).setPosition(200.0f, 100.0f);
         this.addActor(this.numberImage);
      }
      // This applies to both branches: while the day is still locked, the number fades to half
      // opacity.
      if (!game.isDayUnlocked(doorId))
         this.numberImage.addAction(Actions.alpha(0.5f));
         
   }
   
   /**
    * Timeline: the elf walks to x=100 in 2 s. In parallel, 7 bobs of +10, -30 and +20 (0.3 s each,
    * net 0) last 2.1 s. It then straightens in 0.1 s (ending at 2.2 s), sways left and back for 2
    * s, fades out, waits, snaps home at -45° and fades in. That is 5.4 s in total, and the 2300 ms
    * elf sound falls during the sway.
    */
   protected final void animateElf() {
      this.elfImage.addAction(Actions.sequence(
               Actions.parallel(Actions.moveTo(100.0f, this.elfHomeY, 2.0f, Interpolation.linear),
               Actions.repeat(7, Actions
               .sequence(Actions.moveBy(0.0f, 10.0f, 0.1f, Interpolation.linear),
               Actions.moveBy(0.0f, -30.0f, 0.1f, Interpolation.linear), Actions.moveBy(0.0f, 20.0f, 0.1f, Interpolation.linear)))), 
               Actions.rotateTo(0.0f, 0.1f, null),
               Actions.moveBy(-40.0f, 10.0f, 1.0f, Interpolation.pow2Out), Actions.moveBy(40.0f, -10.0f, 1.0f, Interpolation.pow2Out),
               Actions.fadeOut(0.1f), Actions.delay(0.9f),
               Actions.parallel(Actions.moveTo(this.elfHomeX, this.elfHomeY, 0.1f, null),
               Actions.rotateTo(-45.0f, 0.1f, null)), Actions.fadeIn(0.1f),
               Actions.run(new Door8Unlock(this))));
   }
}
