/*
 * Animates a wheel with six carts hung around it. runCartActions gives each cart a swing to a
 * quarter turn and back. startWheelAnimation starts a one-thread scheduler that every 500 ms posts
 * a step to the render thread, moving the wheel to its next atlas frame. Taking the group off its
 * stage shuts the scheduler down and clears started, so the animation can be started again.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DoorCartGroup extends Group {
   protected Image wheel;
   private TextureRegionDrawable[] wheelFrames;
   protected Image cart1;
   protected Image cart2;
   protected Image cart3;
   protected Image cart4;
   protected Image cart5;
   protected Image cart6;
   private String wheelRegion = "door_13_wheel";
   private int frameIndex = 0;

   public DoorCartGroup(Skin skin) {
      this.wheel = new Image(skin.getAtlas().findRegion(this.wheelRegion, 0));
      this.wheel.setOrigin(this.wheel.getWidth() / 2.0F, this.wheel.getHeight() / 2.0F);
      this.addActor(this.wheel);
      this.wheelFrames = new TextureRegionDrawable[4];

      for(int i = 0; i < 4; ++i) {
         this.wheelFrames[i] = new TextureRegionDrawable(skin.getAtlas().findRegion(this.wheelRegion, i));
      }

      // Each cart's origin is its centre, so the rotation in createCartAction swings it in place.
      // The offsets are from the wheel's corner and place one cart below, two to the right, one
      // above and two to the left.
      this.cart1 = new Image(skin.getDrawable("door_13_cart1"));
      this.cart1.setOrigin(this.cart1.getWidth() / 2.0F, this.cart1.getHeight() / 2.0F);
      this.cart1.setPosition(84.0F, -25.0F);
      this.addActor(this.cart1);
      this.cart2 = new Image(skin.getDrawable("door_13_cart2"));
      this.cart2.setOrigin(this.cart2.getWidth() / 2.0F, this.cart2.getHeight() / 2.0F);
      this.cart2.setPosition(180.0F, 25.0F);
      this.addActor(this.cart2);
      this.cart3 = new Image(skin.getDrawable("door_13_cart3"));
      this.cart3.setOrigin(this.cart3.getWidth() / 2.0F, this.cart3.getHeight() / 2.0F);
      this.cart3.setPosition(180.0F, 135.0F);
      this.addActor(this.cart3);
      this.cart4 = new Image(skin.getDrawable("door_13_cart4"));
      this.cart4.setOrigin(this.cart4.getWidth() / 2.0F, this.cart4.getHeight() / 2.0F);
      this.cart4.setPosition(84.0F, 180.0F);
      this.addActor(this.cart4);
      this.cart5 = new Image(skin.getDrawable("door_13_cart5"));
      this.cart5.setOrigin(this.cart5.getWidth() / 2.0F, this.cart5.getHeight() / 2.0F);
      this.cart5.setPosition(-10.0F, 135.0F);
      this.addActor(this.cart5);
      this.cart6 = new Image(skin.getDrawable("door_13_cart6"));
      this.cart6.setOrigin(this.cart6.getWidth() / 2.0F, this.cart6.getHeight() / 2.0F);
      this.cart6.setPosition(-10.0F, 25.0F);
      this.addActor(this.cart6);
   }

   /**
    * Width and height are the wheel's alone, so carts that stick out past its edges are left out
    * when the group is measured or centred.
    */
   @Override
   public final float getWidth() {
      return this.wheel.getWidth();
   }

   @Override
   public final float getHeight() {
      return this.wheel.getHeight();
   }

   /**
    * Each cart gets its own action object, since one action runs on only one actor.
    */
   public final void runCartActions() {
      this.cart1.addAction(this.createCartAction());
      this.cart2.addAction(this.createCartAction());
      this.cart3.addAction(this.createCartAction());
      this.cart4.addAction(this.createCartAction());
      this.cart5.addAction(this.createCartAction());
      this.cart6.addAction(this.createCartAction());
   }

   protected final Action createCartAction() {
      // Turns to 90 degrees over 2.5 s, holds for 0.5 s, then snaps back to 0 in 0.1 s, 3.1 s in
      // all; it runs once.
      return Actions.sequence(Actions.rotateTo(90.0F, 2.5F, null), Actions.delay(0.5F), Actions.rotateTo(0.0F, 0.1F, null));
   }

   // Steps the wheel through frames 1..3 after the first full pass
   Runnable frameAdvancer = new Runnable() {
      @Override
      public final void run() {
         // The pool thread hands each step to the render thread, which draws the wheel.
         Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
         // Runs on the render thread, so frameIndex is only touched there. Example: from 3 the
         // index becomes 4 and wraps to 1, so the frames shown go 1, 2, 3, 1, 2, 3.
         ++DoorCartGroup.this.frameIndex;
         if(DoorCartGroup.this.frameIndex >= 4) {
            DoorCartGroup.this.frameIndex = 1;
         }

         DoorCartGroup.this.wheel.setDrawable(DoorCartGroup.this.wheelFrames[DoorCartGroup.this.frameIndex]);
         } });
      }
   };
   private boolean started = false;
   // The pool that ticks the wheel, kept so that it stops when the group leaves its stage.
   private ScheduledExecutorService ticker;

   public final void startWheelAnimation() {
      // A first call fires frameAdvancer at once and then every 500 ms; later calls do nothing
      // until setStage clears started.
      if(!this.started) {
         this.started = true;
         (this.ticker = Executors.newScheduledThreadPool(1)).scheduleAtFixedRate(this.frameAdvancer, 0L, 500L, TimeUnit.MILLISECONDS);
      }

   }

   /**
    * Taken off the stage it was on (the calendar hidden or paused disposes its stage), the group
    * stops its pool; a later startWheelAnimation makes a new one.
    */
   @Override
   protected final void setStage(Stage stage) {
      // Only a real removal stops the pool: the new stage is null, a stage is still held, and a
      // pool exists.
      if(stage == null && this.getStage() != null && this.ticker != null) {
         this.ticker.shutdown();
         this.started = false;
      }
      // The checks have to come first, since super.setStage replaces what getStage returns.
      super.setStage(stage);
   }
}
