/*
 * Builds a snowball image that hops straight up from a start point and back down forever, with
 * random pauses between hops. The constructor loads an impact sound, places the group at the start
 * point and adds one forever action of three hops. The sound is disposed when the actor leaves its
 * stage. createSlideAction builds a separate looping pause-then-move action toward a target.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.game.GameScreenListener;

public final class SnowballActor extends Group {
   float offsetY;
   public boolean dismissed;
   Skin skin;
   private String regionName;
   String imageName;
   Stage stage;
   float startX;
   float startY;
   SnowballActor root;
   Image image;
   GameScreenListener level;
   private float moveDuration;
   private float pauseDuration;
   private float repeatDelay;
   private float slideDuration;
   RepeatAction repeatAction;
   private Sound impactSound;

   public SnowballActor(Stage stage, Skin skin, String regionName, String imageName, float startX, float startY, GameScreenListener level) {
      this.offsetY = 300.0F;
      this.dismissed = false;
      this.moveDuration = 0.2F;
      this.pauseDuration = 1.0F;
      this.repeatDelay = 1.0F;
      this.slideDuration = 0.8F;
      this.skin = skin;
      this.regionName = regionName;
      this.imageName = imageName;
      this.startX = startX;
      this.startY = startY;
      this.level = level;
      // root is this group itself, so the calls made through it act on the actor.
      this.root = this;
      this.stage = stage;
      this.impactSound = Gdx.audio.newSound(Gdx.files.internal("audio/snowball_impact.mp3"));
      TextureRegion region = skin.getRegion(regionName);
      this.image = new Image(region);
      this.root.addActor(this.image);
      // The origin is the image's centre, so any rotation or scale on the group turns it about the
      // snowball's middle.
      this.root.setOrigin(this.image.getWidth() / 2.0F, this.image.getHeight() / 2.0F);
      this.root.setPosition(startX, startY);
      MoveToAction moveUp = new MoveToAction();
      moveUp.setPosition(startX, this.offsetY + startY);
      moveUp.setDuration(this.moveDuration);
      DelayAction pause = new DelayAction();
      pause.setDuration(this.pauseDuration);
      MoveToAction moveDown = new MoveToAction();
      moveDown.setPosition(startX, startY);
      moveDown.setDuration(this.moveDuration);
      DelayAction firstDelay = new DelayAction();
      // Each of the three gaps between hops is drawn once here, between 0 and 1 s; these actions
      // are reused on every loop, so the same three gaps repeat each round.
      firstDelay.setDuration(MathUtils.random(0.0F, this.repeatDelay));
      DelayAction secondDelay = new DelayAction();
      secondDelay.setDuration(MathUtils.random(0.0F, this.repeatDelay));
      DelayAction thirdDelay = new DelayAction();
      thirdDelay.setDuration(MathUtils.random(0.0F, this.repeatDelay));
      // Three up-pause-down hops, each followed by a random pause, repeated forever
      // Each hop takes its own actions: a sequence skips an action that has already finished.
      this.repeatAction = Actions.forever(Actions.sequence(moveUp, pause, moveDown, firstDelay, Actions.moveTo(startX, this.offsetY + startY, this.moveDuration), Actions.delay(this.pauseDuration), Actions.moveTo(startX, startY, this.moveDuration), secondDelay, Actions.moveTo(startX, this.offsetY + startY, this.moveDuration), Actions.delay(this.pauseDuration), Actions.moveTo(startX, startY, this.moveDuration), thirdDelay));
      // Example: with startY 100, each hop rises to y 400 in 0.2 s, holds for 1 s and returns in
      // 0.2 s, so a round lasts 4.2 s plus its three gaps.
      this.root.addAction(this.repeatAction);
      this.offsetY = this.image.getHeight();
      this.addListener(new SnowClickListener(this));
   }

   /**
    * Taken off the stage it was on (its level's stage disposed), the actor releases its sound.
    */
   @Override
   protected final void setStage(Stage stage) {
      // Only a removal from a stage disposes the sound; being added to a stage, or a null set
      // while no stage is held, leaves it alone.
      if (stage == null && this.getStage() != null) {
         this.impactSound.dispose();
      }
      super.setStage(stage);
   }

   /**
    * Each call returns a new action for one actor: every round waits 1 s, then moves to the target
    * over 0.8 s; once there, later rounds move it only if something else has shifted it.
    */
   static RepeatAction createSlideAction(SnowballActor snowball, float targetX, float targetY) {
      DelayAction pause = new DelayAction();
      pause.setDuration(snowball.pauseDuration);

      MoveToAction move = new MoveToAction();
      move.setPosition(targetX, targetY);
      move.setDuration(snowball.slideDuration);

      return Actions.forever(Actions.sequence(pause, move));
   }
}
