package app.doors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.calendar.AdventCalendarGame;

/**
 * Door 23 has five panels built from indexes 0 to 4 of "door_23a", a number overlay and the day
 * number. Each slide helper animates one panel and plays the elf sound when sound is on.
 */
public final class DoorTwentyThreeScene extends DoorBase {
   
   Image panelOne;
   private Image panelTwo;
   private Image panelThree;
   private Image panelFour;
   private Image panelZero;
   String panelRegion = "door_23a";
   /**
    * This must stay at least 5. The panels read indexes 0 to 4, so a smaller count throws
    * ArrayIndexOutOfBoundsException in the constructor.
    */
   int panelCount = 5;
   Image slashImage;
   Image numberImage;
   Sound elfSound;
   Image numberOverlay;
   private TextureRegionDrawable[] panelDrawables;
   
   public DoorTwentyThreeScene(final AdventCalendarGame game, final Skin skin) {
      super(game, skin, 23, 2000);
      
      // The sound is loaded once here and shared by all three slide helpers.
      elfSound = Gdx.c.c(Gdx.e.f("audio/elf.mp3"));
      super.setDoorX(150.0f);
      super.setDoorY(100.0f);
      super.setTouchArea(100.0f, 100.0f, 166.0f, 116.0f);
      
      this.panelDrawables = new TextureRegionDrawable[this.panelCount];
      for (int i = 0; i < this.panelCount; ++i) {   
         this.panelDrawables[i] = new TextureRegionDrawable(this.skin.o().c(i, this.panelRegion));
      }
      
      this.panelOne = new Image(this.panelDrawables[1]);
      this.panelOne.d0(40.0f, 0.0f);
      this.addDoorActor(this.panelOne);
      
      this.panelTwo = new Image(this.panelDrawables[2]);
      this.panelTwo.d0(110.0f, 0.0f);
      super.addDoorActor(this.panelTwo);
      
      // panelThree gets its coordinates here but is not added; it only joins the door actors in
      // slidePanelThree.
      this.panelThree = new Image(this.panelDrawables[3]);
      this.panelThree.d0(180.0f, -10.0f);
      
      this.panelFour = new Image(this.panelDrawables[4]);
      this.panelFour.d0(250.0f, 0.0f);
      this.addDoorActor(this.panelFour);
      
      this.panelZero = new Image(this.panelDrawables[0]);
      this.panelZero.d0(0.0f, 0.0f);
      this.addDoorActor(this.panelZero);
      
      this.numberOverlay = new Image(this.skin.p("door_number_overlay"));
      this.numberOverlay.d0(0.0f, 350.0f);
      this.addDoorActor(this.numberOverlay);
      
      this.updateNumber();
      
      this.addClickListener(new DoorOpenClickListener(this));
      super.addClickHandler();
      super.refreshState();
      this.setVisibleWhenIdle(this.numberImage, true);
      this.updateNumber();
      
      // This restores the idle layout: busy is cleared and the panels get the same coordinates
      // used above.
      this.busy = false;
      this.panelOne.d0(40.0f, 0.0f);
      this.panelTwo.d0(110.0f, 0.0f);
      this.panelThree.d0(180.0f, -10.0f);
      this.setVisibleWhenIdle(this.panelThree, true);
      this.panelFour.d0(250.0f, 0.0f);
   }
   
   static void slidePanelTwo(final DoorTwentyThreeScene scene) {
      scene.panelTwo.l(Actions.r(Actions.k(110.0f, 150.0f, 0.2f, null), Actions.p(new ResetDoorRunnable(scene))));
      if (scene.soundOn) {
         scene.elfSound.s(1.0f);
      }
   }
   
   static void slidePanelFour(final DoorTwentyThreeScene scene) {
      scene.panelFour.l(Actions.r(Actions.k(250.0f, 150.0f, 0.2f, null), Actions.p(new ShowDoorRunnable(scene))));
      if (scene.soundOn) {
         scene.elfSound.s(1.0f);
      }
   }
   
   /**
    * panelThree is first added to the door actors here. Its chain ends in DoorTwentyThreeUnlock,
    * which clears busy.
    */
   static void slidePanelThree(final DoorTwentyThreeScene scene) {
      scene.addDoorActor(scene.panelThree);
      scene.panelThree.r0(0);
      scene.panelThree.l(Actions.r(Actions.k(180.0f, 150.0f, 0.2f, null), Actions.p(new DoorTwentyThreeUnlock(scene))));
      if (scene.soundOn) {
         scene.elfSound.s(1.0f);
      }
   }
   
   /**
    * The bonus and lock rules match the other doors: open art plus a centred slash on a bonus day,
    * off art otherwise, both at 0, 350 like the overlay.
    */
   private void updateNumber() {
      Image image;
      final AdventCalendarGame game = this.game;
      final int doorId = this.doorId;
      final boolean b = game.hasBonus(doorId);
      final Skin skin = this.skin;
      if (b) {
         (this.numberImage = new Image(skin.p("door_23_number_open"))).d0(0.0f, 350.0f);
         this.addDoorActor(this.numberImage);
         // centre the slash over the number overlay
         final Image slash = this.slashImage = new Image(skin.p("door_slash"));
         final float overlayX = this.numberOverlay.H();
         final float overlayCenterX = androidx.fragment.app.m_2.l(this.numberOverlay, 2.0f, overlayX);
         final float slashX = androidx.fragment.app.m_2.f(this.slashImage, 2.0f, overlayCenterX);
         final float overlayY = this.numberOverlay.J();
         final float overlayCenterY = androidx.fragment.app.c_2.c(this.numberOverlay, 2.0f, overlayY);
         android.support.v4.media.a_2.g(this.slashImage, 2.0f, overlayCenterY, slash, slashX);
         this.addDoorActor(this.slashImage);
         image = this.numberImage;
      } else {
         (this.numberImage = new Image(skin.p("door_23_number_off"))).d0(0.0f, 350.0f);
         this.addDoorActor(this.numberImage);
         image = this.numberImage;
      }
      if (!game.isDayUnlocked(doorId))
         image.l(Actions.b(0.5f));
         
   }
}
