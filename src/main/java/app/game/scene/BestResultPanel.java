/*
 * Builds a group holding a trophy image with one game's stored best result written over it, pinned
 * to the stage's top-left corner. The constructor does all the work and adds the group to the
 * given stage itself. The result is read once, so the label does not follow later changes to it.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;

/**
 * Shows a trophy with the best result of the game numbered gameNumber as text over it.
 */
public final class BestResultPanel extends Group {
   private AdventCalendarGame game;
   private int gameNumber;
   private Skin skin;
   private Stage stage;
   private BitmapFont font;
   private Image trophyImage;
   private Label scoreLabel;

   public BestResultPanel(int gameNumber, Stage stage, Skin skin, AdventCalendarGame game) {
      this.skin = skin;
      this.stage = stage;
      this.gameNumber = gameNumber;
      this.game = game;
      this.trophyImage = new Image(this.skin.getDrawable("exp_trophy"));
      this.addActor(this.trophyImage);
      this.font = this.skin.getFont("arial50");
      float bestResult = game.getBestResultOf(this.gameNumber);
      Gdx.app.log("BestResult", this.gameNumber + " : " + bestResult);
      // "%.02f" keeps two decimals in the default locale's format, so a best result of 7.5 shows
      // as 7.50.
      String scoreText = String.format("%.02f", new Object[]{Float.valueOf(bestResult)});
      this.scoreLabel = new Label(scoreText, new Label.LabelStyle(this.font, Color.WHITE));
      // Centres the label on the trophy and then shifts it 25 right; vertically it centres on the
      // trophy height plus 10, which puts it 5 above the trophy's middle.
      this.scoreLabel.setPosition(this.trophyImage.getWidth() / 2.0F - this.scoreLabel.getWidth() / 2.0F + 25.0F, (this.trophyImage.getHeight() + 10.0F) / 2.0F - this.scoreLabel.getHeight() / 2.0F);
      this.addActor(this.scoreLabel);
      // At y equal to stage height minus trophy height, the trophy's top edge meets the top of the
      // stage.
      this.setPosition(0.0F, stage.getHeight() - this.trophyImage.getHeight());
      stage.addActor(this);
   }
}
