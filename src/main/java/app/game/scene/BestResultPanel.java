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
 * Shows a trophy with the best result for rank as text over it.
 */
public final class BestResultPanel extends Group {
   private AdventCalendarGame levelData;
   private int rank;
   private Skin skin;
   private Stage stage;
   private BitmapFont font;
   private Image trophyImage;
   private Label scoreLabel;

   public BestResultPanel(int rank, Stage stage, Skin skin, AdventCalendarGame levelData) {
      this.skin = skin;
      this.stage = stage;
      this.rank = rank;
      this.levelData = levelData;
      this.trophyImage = new Image(this.skin.p("exp_trophy"));
      this.v0(this.trophyImage);
      this.font = this.skin.y("arial50");
      float bestResult = levelData.getBestResultOf(this.rank);
      Gdx.a.b("BestResult", this.rank + " : " + bestResult);
      // Uses two decimals, so 12.345 shows as 12.35. With no locale given, the default locale's
      // decimal separator is used.
      String scoreText = String.format("%.02f", new Object[]{Float.valueOf(bestResult)});
      this.scoreLabel = new Label(scoreText, new Label.LabelStyle(this.font, Color.g));
      // Half the trophy minus half the label, shifted by 25. The second term adds 10 before
      // halving, which shifts it by 5.
      this.scoreLabel.d0(this.trophyImage.G() / 2.0F - this.scoreLabel.G() / 2.0F + 25.0F, (this.trophyImage.x() + 10.0F) / 2.0F - this.scoreLabel.x() / 2.0F);
      this.v0(this.scoreLabel);
      this.d0(0.0F, stage.X() - this.trophyImage.x());
      stage.M(this);
   }
}
