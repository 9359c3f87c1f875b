/*
 * Builds door 23's scene from five panel images cut from one atlas region, plus the day number.
 * The static slide methods chain through runnables: slidePanelFour runs SlidePanelTwoRunnable when
 * done, slidePanelTwo runs SlidePanelThreeRunnable, and slidePanelThree runs
 * DoorTwentyThreeUnlock, which clears busy. Each slide raises a panel to y=150 in 0.2 s and plays
 * the elf sound if sound is on.
 */
package app.doors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.calendar.AdventCalendarGame;

public final class DoorTwentyThreeScene extends DoorBase {
   
   Image panelOne;
   private Image panelTwo;
   private Image panelThree;
   private Image panelFour;
   private Image panelZero;
   /**
    * The panels use atlas indices 0 to panelCount-1 of this region. Index i goes to the panel of
    * the matching number, so index 0 goes to panelZero.
    */
   String panelRegion = "door_23a";
   int panelCount = 5;
   Image slashImage;
   Image numberImage;
   Sound elfSound;
   Image numberOverlay;
   private TextureRegionDrawable[] panelDrawables;
   
   public DoorTwentyThreeScene(final AdventCalendarGame game, final Skin skin) {
      super(game, skin, 23, 2000);
      
      // The elf sound is loaded once here and reused by all three slide steps.
      elfSound = Gdx.audio.newSound(Gdx.files.internal("audio/elf.mp3"));
      super.setX(150.0f);
      super.setY(100.0f);
      super.setTouchArea(100.0f, 100.0f, 166.0f, 116.0f);
      
      this.panelDrawables = new TextureRegionDrawable[this.panelCount];
      for (int i = 0; i < this.panelCount; ++i) {   
         this.panelDrawables[i] = new TextureRegionDrawable(this.skin.getAtlas().findRegion(this.panelRegion, i));
      }
      
      this.panelOne = new Image(this.panelDrawables[1]);
      this.panelOne.setPosition(40.0f, 0.0f);
      this.addActor(this.panelOne);
      
      this.panelTwo = new Image(this.panelDrawables[2]);
      this.panelTwo.setPosition(110.0f, 0.0f);
      super.addActor(this.panelTwo);
      
      this.panelThree = new Image(this.panelDrawables[3]);
      // panelThree is positioned but not added here. It only joins the scene when slidePanelThree
      // adds it.
      this.panelThree.setPosition(180.0f, -10.0f);
      
      this.panelFour = new Image(this.panelDrawables[4]);
      this.panelFour.setPosition(250.0f, 0.0f);
      this.addActor(this.panelFour);
      
      // panelZero is added after the other panels, so it draws over them.
      this.panelZero = new Image(this.panelDrawables[0]);
      this.panelZero.setPosition(0.0f, 0.0f);
      this.addActor(this.panelZero);
      
      this.numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
      this.numberOverlay.setPosition(0.0f, 350.0f);
      this.addActor(this.numberOverlay);
      
      this.updateNumber();
      
      this.addListener(new DoorOpenClickListener(this));
      super.addClickHandler();
      super.refreshState();
      this.removeActor(this.numberImage, true);
      this.updateNumber();
      
      // After refreshState, busy is cleared and every panel is put back at its resting position.
      // panelThree is also taken off the scene again, so a slide chain always starts from the same
      // layout.
      this.busy = false;
      this.panelOne.setPosition(40.0f, 0.0f);
      this.panelTwo.setPosition(110.0f, 0.0f);
      this.panelThree.setPosition(180.0f, -10.0f);
      this.removeActor(this.panelThree, true);
      this.panelFour.setPosition(250.0f, 0.0f);
   }
   
   /**
    * Step triggered after panel four finishes. When its 0.2 s rise completes,
    * SlidePanelThreeRunnable runs.
    */
   static void slidePanelTwo(final DoorTwentyThreeScene scene) {
      scene.panelTwo.addAction(Actions.sequence(Actions.moveTo(110.0f, 150.0f, 0.2f, null), Actions.run(new SlidePanelThreeRunnable(scene))));
      if (scene.soundOn) {
         scene.elfSound.play(1.0f);
      }
   }
   
   /**
    * The panel four slide, whose completion starts SlidePanelTwoRunnable.
    */
   static void slidePanelFour(final DoorTwentyThreeScene scene) {
      scene.panelFour.addAction(Actions.sequence(Actions.moveTo(250.0f, 150.0f, 0.2f, null), Actions.run(new SlidePanelTwoRunnable(scene))));
      if (scene.soundOn) {
         scene.elfSound.play(1.0f);
      }
   }
   
   /**
    * panelThree is added here and moved to z-index 0, so it draws behind every other child while
    * it rises. When it arrives, DoorTwentyThreeUnlock clears busy.
    */
   static void slidePanelThree(final DoorTwentyThreeScene scene) {
      scene.addActor(scene.panelThree);
      scene.panelThree.setZIndex(0);
      scene.panelThree.addAction(Actions.sequence(Actions.moveTo(180.0f, 150.0f, 0.2f, null), Actions.run(new DoorTwentyThreeUnlock(scene))));
      if (scene.soundOn) {
         scene.elfSound.play(1.0f);
      }
   }
   
   /**
    * Adds the number at (0, 350). When the door is revealed, it uses the "open" drawable and a
    * slash centred over the overlay. Otherwise it uses "off". If the day is locked, the number is
    * drawn at half opacity.
    */
   private void updateNumber() {
      final boolean bonus = game.isDoorRevealed(doorId);
      if (bonus) {
         (this.numberImage = new Image(skin.getDrawable("door_23_number_open"))).setPosition(0.0f, 350.0f);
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
         (this.numberImage = new Image(skin.getDrawable("door_23_number_off"))).setPosition(0.0f, 350.0f);
         this.addActor(this.numberImage);
      }
      if (!game.isDayUnlocked(doorId))
         this.numberImage.addAction(Actions.alpha(0.5f));
         
   }
}
