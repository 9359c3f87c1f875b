/*
 * Builds a semi-transparent banner with the current game's localised instructions and, when one is
 * stored, its best time. The constructor sizes the background to fit, starts the panel above the
 * stage top and runs a timed sequence that slides it to the vertical centre and then dismisses it;
 * a touch dismisses it early. dismiss slides the panel below the bottom edge and then sets
 * dismissed, which callers can poll.
 */
package app.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.calendar.AdventCalendarGame;

public final class InstructionPanel extends Group {
   private Stage stage;
   private Skin skin;
   private AdventCalendarGame game;
   private int level;
   private Image background;
   private Label timeLabel;
   private Label titleLabel;
   private BitmapFont bodyFont;
   private BitmapFont titleFont;
   /**
    * dismissed turns true only when the slide-out has finished; dismissing turns true as it starts
    * and makes later dismiss calls do nothing.
    */
   public boolean dismissed = false;
   public boolean dismissing = false;

   public InstructionPanel(Stage stage, Skin skin, AdventCalendarGame game) {
      this.skin = skin;
      this.stage = stage;
      this.game = game;
      // getGameNumber is the 1-based level number, since the tag lookup below uses level - 1.
      this.level = this.game.getGameNumber();
      this.titleFont = this.skin.getFont("arial50");
      this.bodyFont = this.skin.getFont("arial40");
      this.game.getBestResultOf(this.level);
      // The localisation key is the prefix plus the level's tag in upper case, so level 1 reads
      // tag index 0.
      String instructionText = this.game.getLocalized("MINIGAME_INSTRUCTION_TEXT_" + this.game.getTags()[this.level - 1].toUpperCase());
      Label.LabelStyle titleStyle = new Label.LabelStyle(this.titleFont, Color.WHITE);
      this.titleLabel = new Label(instructionText, titleStyle);
      // The title wraps within two thirds of the stage width, and getPrefHeight, used below, gives
      // the height the wrapped text needs.
      this.titleLabel.setBounds(0.0F, 0.0F, stage.getWidth() / 1.5F, 1.0F);
      this.titleLabel.setAlignment(Align.center);
      this.titleLabel.setWrap(true);
      // A stored result of exactly 0 counts as none, so no best-time line is made and timeLabel
      // stays null.
      if(this.game.getBestResultOf(this.level) != 0.0F) {
         String bestTimeText = this.game.getLocalized("EXP_COMMON_BESTTIME") + " " + String.format("%.2f", new Object[]{Float.valueOf(this.game.getBestResultOf(this.level))});
         this.timeLabel = new Label(bestTimeText, new Label.LabelStyle(this.bodyFont, Color.WHITE));
      }

      this.background = new Image(this.skin.getDrawable("tutorial_background"));
      this.background.setWidth(stage.getWidth());
      float backgroundHeight = this.titleLabel.getPrefHeight() + 150.0F;
      Label bestTimeLabel = this.timeLabel;
      if(bestTimeLabel != null) {
         backgroundHeight += bestTimeLabel.getPrefHeight();
      }

      this.background.setHeight(backgroundHeight);
      this.background.setColor(1.0F, 1.0F, 1.0F, 0.8F);
      this.addActor(this.background);
      if(this.timeLabel != null) {
         this.timeLabel.setPosition(stage.getWidth() / 2.0F - this.timeLabel.getWidth() / 2.0F, 50.0F);
         this.addActor(this.timeLabel);
         // With a time line, the time sits 50 above the bottom and the title is lifted near the
         // top; without one, the title starts at half the background's height.
         this.titleLabel.setPosition(stage.getWidth() / 2.0F - this.titleLabel.getWidth() / 2.0F, this.background.getHeight() - this.titleLabel.getPrefHeight() / 2.0F - 50.0F);
      } else {
         this.titleLabel.setPosition(stage.getWidth() / 2.0F - this.titleLabel.getWidth() / 2.0F, this.background.getHeight() / 2.0F);
      }

      this.addActor(this.titleLabel);
      this.setPosition(0.0F, stage.getHeight());
      stage.addActor(this);
      // centerY lines up the background's middle with the stage's middle.
      float centerY = stage.getHeight() / 2.0F - this.background.getHeight() / 2.0F;
      // Wait, slide in to the centre, wait, then dismiss on its own
      Action firstDelay = Actions.delay(2.0F);
      Action slideIn = Actions.moveTo(0.0F, centerY, 0.8F, Interpolation.pow3In);
      Action secondDelay = Actions.delay(3.0F);
      Action dismissAction = Actions.run(new DismissRunnable(this));
      this.addAction(Actions.sequence(firstDelay, slideIn, secondDelay, dismissAction));
      this.addListener(new DismissListener(this));
   }

   public final void dismiss() {
      if(!this.dismissing) {
         this.dismissing = true;
         // Moving to minus the background height puts the panel's top at the stage bottom, so the
         // panel is fully off screen before dismissed is set.
         Action slideOut = Actions.sequence(Actions.moveTo(0.0F, -this.background.getHeight(), 0.8F, Interpolation.pow3), Actions.run(new Runnable() {
            @Override
            public final void run() {
               InstructionPanel.this.dismissed = true;
            }
         }));
         this.addAction(slideOut);
      }

   }
}
