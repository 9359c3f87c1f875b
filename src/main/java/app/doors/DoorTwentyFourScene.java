/*
 * Builds door 24's scene: a half-size sleigh sprite and the day number. Door24ClickListener flies
 * the sleigh off, and SleighUnlock clears busy when the flight ends. The constructor builds the
 * number, calls refreshState, rebuilds the number, then resets busy and the sleigh's position and
 * scale.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.calendar.AdventCalendarGame;

public final class DoorTwentyFourScene extends DoorBase {
   
   Image sleighImage;
   Image numberImage;
   /**
    * One drawable per atlas index 0 to spriteCount-1 of spriteRegion. With spriteCount 2, these
    * are indices 0 and 1.
    */
   private TextureRegionDrawable[] spriteDrawables;
   Image slashImage;
   Image numberOverlay;
   int spriteCount = 2;
   String spriteRegion = "door_24_sleigh";
   
   public DoorTwentyFourScene(final AdventCalendarGame game, final Skin skin) {
      super(game, skin, 24, 2000);
      
      this.setX(500.0f);
      this.setY(800.0f);
      this.setTouchArea(0.0f, 0.0f, 166.0f, 116.0f);
      
      this.spriteDrawables = new TextureRegionDrawable[this.spriteCount];
      for (int i = 0; i < this.spriteCount; ++i) {
         this.spriteDrawables[i] = new TextureRegionDrawable(this.skin.getAtlas().findRegion(this.spriteRegion, i));
      }
      
      // The sleigh starts on frame 0 at (40, 0) and scale 0.5, the same values that are re-applied
      // at the end of the constructor.
      this.sleighImage = new Image(this.spriteDrawables[0]);
      this.sleighImage.setPosition(40.0f, 0.0f);
      this.sleighImage.setScale(0.5f);
      this.addActor(this.sleighImage);
      
      this.numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
      this.numberOverlay.setPosition(-100.0f, 0.0f);
      this.addActor(this.numberOverlay);
      
      this.updateNumber();
      
      this.addListener(new Door24ClickListener(this));
      super.addClickHandler();
      super.refreshState();
      // Each updateNumber call adds a new Image, so the first one is removed before the number is
      // rebuilt.
      this.removeActor(this.numberImage, true);
      this.updateNumber();
      
      // After refreshState, busy is forced to false and the sleigh is put back at its start pose,
      // so a first tap always finds it ready.
      this.busy = false;
      this.sleighImage.setPosition(40.0f, 0.0f);
      this.sleighImage.setScale(0.5f);
   }
   
   /**
    * Adds the number at (-100, 0), to the left of the sleigh. When the door is revealed, it uses
    * the "open" drawable plus a slash centred over the overlay. Otherwise it uses "off". If the
    * day is locked, the number is drawn at half opacity.
    */
   private void updateNumber() {
      final boolean bonus = game.isDoorRevealed(doorId);
      if (bonus) {
         (this.numberImage = new Image(skin.getDrawable("door_24_number_open"))).setPosition(-100.0f, 0.0f);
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
         (this.numberImage = new Image(skin.getDrawable("door_24_number_off"))).setPosition(-100.0f, 0.0f);
         this.addActor(this.numberImage);
      }
      if (!game.isDayUnlocked(doorId))
         this.numberImage.addAction(Actions.alpha(0.5f));
         
   }
}
