/*
 * Builds door 11's scene: two frame animations, three bell windows and the day number.
 * Door11ClickListener lights window one. RingBellTask then calls lightSecondWindow, which
 * schedules lightThirdWindow, which schedules the task that clears busy. Each step is 500 ms apart
 * on DoorBase.SCHEDULER.
 */
package app.doors;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.calendar.AdventCalendarGame;
import app.game.scene.AnimatedImage;

public final class DoorElevenScene extends DoorBase {
   
   /**
    * Package-visible because Door11ClickListener swaps its drawable directly.
    */
   Image windowOne;
   private Image windowTwo;
   private Image windowThree;
   private AnimatedImage frameAnim;
   private AnimatedImage sideFrameAnim;
   Image slashImage;
   Image numberImage;
   Image numberOverlay;
   
   public DoorElevenScene(final AdventCalendarGame game, final Skin skin) {
      super(game, skin, 11, 1500);
      
      super.setX(5.0f);
      super.setY(460.0f);
      // Taps only register inside this 350×300 area of the scene, which sits at (5, 460).
      super.setTouchArea(0.0f, 0.0f, 350.0f, 300.0f);
      
      this.frameAnim = new AnimatedImage(this.game, this.skin, "door_11", this.doorId, 0.0f, 120.0f, 4, 0.5f);
      this.listeners.add(this.frameAnim);
      this.addActor(this.frameAnim);
      
      this.sideFrameAnim = new AnimatedImage(this.game, this.skin, "door_11a", this.doorId, 235.0f, 255.0f, 3, 0.5f);
      this.listeners.add(this.sideFrameAnim);
      this.addActor(this.sideFrameAnim);
      
      // Frame 0 of door_11_windows is the unlit window, and frame 1 is the lit one used by the
      // bell chain.
      this.windowOne = new Image(this.skin.getAtlas().findRegion("door_11_windows", 0));
      this.windowOne.setPosition(247.0f, 8.0f);
      this.addActor(this.windowOne);
      
      this.windowTwo = new Image(this.skin.getAtlas().findRegion("door_11_windows", 0));
      this.windowTwo.setPosition(247.0f, 90.0f);
      this.addActor(this.windowTwo);
      
      this.windowThree = new Image(this.skin.getAtlas().findRegion("door_11_windows", 0));
      this.windowThree.setPosition(247.0f, 180.0f);
      this.addActor(this.windowThree);
      
      this.numberOverlay = new Image(this.skin.getDrawable("door_number_overlay"));
      this.numberOverlay.setPosition(60.0f, 150.0f);
      this.addActor(this.numberOverlay);
      
      this.updateNumber();
      
      this.addListener(new Door11ClickListener(this));
      super.addClickHandler();
      super.refreshState();
      this.removeActor(this.numberImage, true);
      // Each updateNumber call adds a new Image, so the first one is removed before rebuilding the
      // number after refreshState.
      this.updateNumber();
      
      // All three windows are reset to frame 0 after refreshState, so the scene starts with every
      // window unlit.
      this.windowOne.setDrawable(new TextureRegionDrawable(this.skin.getAtlas().findRegion("door_11_windows", 0)));
      this.windowTwo.setDrawable(new TextureRegionDrawable(this.skin.getAtlas().findRegion("door_11_windows", 0)));
      this.windowThree.setDrawable(new TextureRegionDrawable(this.skin.getAtlas().findRegion("door_11_windows", 0)));
   }
   
   /**
    * Adds the number at (60, 150). When the door is revealed, it uses the "open" drawable plus a
    * slash centred over the overlay through the ui helpers. Otherwise it uses "off". If the day is
    * locked, the number is drawn at half opacity.
    */
   private void updateNumber() {
      final boolean bonus = game.isDoorRevealed(doorId);
      if (bonus) {
         (this.numberImage = new Image(skin.getDrawable("door_11_number_open"))).setPosition(60.0f, 150.0f);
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
         (this.numberImage = new Image(skin.getDrawable("door_11_number_off"))).setPosition(60.0f, 150.0f);
         this.addActor(this.numberImage);
      }
      if (!game.isDayUnlocked(doorId))
         this.numberImage.addAction(Actions.alpha(0.5f));
         
   }
   
   /**
    * This is the second step of the chain started by Door11ClickListener, and it runs on the
    * doors' scheduler thread. It lights window two and schedules lightThirdWindow 500 ms later.
    */
   protected final void lightSecondWindow() {
      // Window two switches to the lit frame 1.
      this.windowTwo.setDrawable(new TextureRegionDrawable(this.skin.getAtlas().findRegion("door_11_windows", 1)));
      if (this.soundOn) {
         DoorBase.playSound("audio/bell.mp3");
      }
      // Each step is scheduled on the doors' shared scheduler, so the chain runs on its thread.
      DoorBase.SCHEDULER.schedule(new TimerTask() {
         @Override
         public final void run() {
            DoorElevenScene.this.lightThirdWindow();
         }
      }, 500L, TimeUnit.MILLISECONDS);
   }
   
   /**
    * Third and last lit step, about 1000 ms after the tap. It lights window three, rings if sound
    * is on, and schedules the release of busy 500 ms later (about 1500 ms after the tap).
    */
   protected final void lightThirdWindow() {
      this.windowThree.setDrawable(new TextureRegionDrawable(this.skin.getAtlas().findRegion("door_11_windows", 1)));
      if (this.soundOn) {
         DoorBase.playSound("audio/bell.mp3");
      }
      DoorBase.SCHEDULER.schedule(new TimerTask() {
         @Override
         public final void run() {
            // Clearing busy here is the only place in the chain that lets Door11ClickListener
            // start again.
            DoorElevenScene.this.busy = false;
         }
      }, 500L, TimeUnit.MILLISECONDS);
   }
}
