package app.game.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;

//This class contains the button "SKIP" and its click listener
public final class SkipButtonGroup extends Group {
    private Skin skin;

    private Stage stage;
    private Image skipImage;
    AdventCalendarGame game;


    public SkipButtonGroup (Skin skin, Stage stage, AdventCalendarGame game) {
        this.skin = skin;
        this.stage = stage;
        this.game = game;

        // "skip" button main stuff
        skipImage = new Image(this.skin.getDrawable("skip_off"));

        this.addActor(skipImage);

        this.skin.getFont("arial40");

        // position the button in the top right corner of the screen
        this.setPosition(stage.getWidth() - skipImage.getWidth(), stage.getHeight() - skipImage.getHeight());

        // Building the group adds it to the stage, so callers need not add it.
        this.stage.addActor(this);

        // add the listener to the skip button
        this.addListener(new SkipListener(this));
    }
}
