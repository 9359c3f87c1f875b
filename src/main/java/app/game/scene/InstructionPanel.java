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

import app.calendar.AdventCalendarGame;

/**
 * Shows the current level's instructions and best time. It leaves after a timed hold or on a tap,
 * and dismissed turns true only once the slide-out has run.
 */
public final class InstructionPanel extends Group {
   private Stage stage;
   private Skin skin;
   private AdventCalendarGame levelData;
   private int levelIndex;
   private Image background;
   private Label timeLabel;
   private Label titleLabel;
   private BitmapFont bodyFont;
   private BitmapFont titleFont;
   public boolean dismissed = false;
   public boolean dismissing = false;

   public InstructionPanel(Stage stage, Skin skin, AdventCalendarGame levelData) {
      this.skin = skin;
      this.stage = stage;
      this.levelData = levelData;
      // getCount is used as a 1-based level number, since the tag lookup below uses levelIndex -
      // 1.
      this.levelIndex = this.levelData.getCount();
      this.titleFont = this.skin.y("arial50");
      this.bodyFont = this.skin.y("arial40");
      this.levelData.getBestResultOf(this.levelIndex);
      // The key is built from the level's tag in upper case. For example, tag "snow" gives
      // MINIGAME_INSTRUCTION_TEXT_SNOW.
      String instructionText = this.levelData.getLocalized("MINIGAME_INSTRUCTION_TEXT_" + this.levelData.getTags()[this.levelIndex - 1].toUpperCase());
      Label.LabelStyle titleStyle = new Label.LabelStyle(this.titleFont, Color.g);
      this.titleLabel = new Label(instructionText, titleStyle);
      this.titleLabel.Y(0.0F, 0.0F, stage.a0() / 1.5F, 1.0F);
      this.titleLabel.z0();
      this.titleLabel.C0();
      // A best result of exactly 0 counts as none, so timeLabel stays null.
      if(this.levelData.getBestResultOf(this.levelIndex) != 0.0F) {
         String bestTimeText = this.levelData.getLocalized("EXP_COMMON_BESTTIME") + " " + String.format("%.2f", new Object[]{Float.valueOf(this.levelData.getBestResultOf(this.levelIndex))});
         this.timeLabel = new Label(bestTimeText, new Label.LabelStyle(this.bodyFont, Color.g));
      }

      this.background = new Image(this.skin.p("tutorial_background"));
      this.background.o0(stage.a0());
      // Adds 150 of padding to the title's size. The time label's size is added only when that
      // label exists.
      float backgroundHeight = this.titleLabel.g() + 150.0F;
      Label bestTimeLabel = this.timeLabel;
      if(bestTimeLabel != null) {
         backgroundHeight += bestTimeLabel.g();
      }

      this.background.b0(backgroundHeight);
      this.background.Z(1.0F, 1.0F, 1.0F, 0.8F);
      this.v0(this.background);
      if(this.timeLabel != null) {
         this.timeLabel.d0(stage.a0() / 2.0F - this.timeLabel.G() / 2.0F, 50.0F);
         this.v0(this.timeLabel);
         this.titleLabel.d0(stage.a0() / 2.0F - this.titleLabel.G() / 2.0F, this.background.x() - this.titleLabel.g() / 2.0F - 50.0F);
      } else {
         this.titleLabel.d0(stage.a0() / 2.0F - this.titleLabel.G() / 2.0F, this.background.x() / 2.0F);
      }

      this.v0(this.titleLabel);
      this.d0(0.0F, stage.X());
      stage.M(this);
      // Half the stage value minus half the background value. For example, 1080 and 400 give 340.
      float centerY = stage.X() / 2.0F - this.background.x() / 2.0F;
      // Wait, slide in to the centre, wait, then dismiss on its own
      Action firstDelay = Actions.d(2.0F);
      Action slideIn = Actions.k(0.0F, centerY, 0.8F, Interpolation.g);
      Action secondDelay = Actions.d(3.0F);
      Action dismissAction = Actions.p(new DismissRunnable(this));
      // Auto-dismiss starts after 2 + 0.8 + 3 = 5.8 s unless a tap comes first.
      this.l(Actions.t(firstDelay, slideIn, secondDelay, dismissAction));
      this.n(new DismissListener(this));
   }

   /**
    * Only the first call starts the 0.8 s slide-out. dismissed stays false until that has run.
    */
   public final void dismiss() {
      if(!this.dismissing) {
         this.dismissing = true;
         Action slideOut = Actions.r(Actions.k(0.0F, -this.background.x(), 0.8F, Interpolation.f), Actions.p(new Runnable() {
            @Override
            public final void run() {
               InstructionPanel.this.dismissed = true;
            }
         }));
         this.l(slideOut);
      }

   }
}
