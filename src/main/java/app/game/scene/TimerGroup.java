/*
 * A group placed at the top centre of the stage that shows a number of seconds with two decimals.
 * The constructor adds it to the stage. setTime replaces the label with a new one each time, and
 * the label is centred using the size of the background image.
 */
package app.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class TimerGroup extends Group {
    private Skin skin;
    private Stage stage;
    private Image background;
    private BitmapFont font;
    private Label timerLabel;

    public TimerGroup (Skin skin, Stage stage) {
        this.skin = skin;
        this.stage = stage;

        background = new Image(this.skin.getDrawable("game_timer_background"));

        font = skin.getFont("arial50");

        timerLabel = new Label("0.00", new Label.LabelStyle(font, Color.WHITE));
        // Horizontally centred on the background; the +10 in the y term puts the label 5 units
        // above the vertical centre.
        timerLabel.setPosition(background.getWidth()/2 - timerLabel.getWidth()/2,
                (background.getHeight()+10)/2 - timerLabel.getHeight()/2);
        this.addActor(timerLabel);

        // position the timer at the top center of the screen
        this.setPosition(this.stage.getWidth()/2 - background.getWidth()/2, this.stage.getHeight() - background.getHeight());

        this.stage.addActor(this);
    }

    // Change the seconds displayed in this group's timer Label
    public void setTime (float seconds) {
        // The old label is removed and a new one built in its place, so the label's text is never
        // changed in place.
        this.removeActor(timerLabel, true);
        timerLabel = null;

        // String.format uses the default locale, so 3.14159 shows as "3.14", or with a comma where
        // the locale uses one.
        timerLabel = new Label(String.format("%.2f", seconds), new Label.LabelStyle(font, Color.WHITE));
        timerLabel.setPosition(background.getWidth()/2 - timerLabel.getWidth()/2,
                (background.getHeight()+10)/2 - timerLabel.getHeight()/2);
        this.addActor(timerLabel);
    }
}
