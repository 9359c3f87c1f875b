package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import app.calendar.AdventCalendarGame;

/**
 * This class can be used at the end of a level for displaying the stars,
 * with an animation and a sound for each earned star.
 */
public final class StarRatingGroup extends Group {
    
    private Sound impactSound;
    private float starWidth;
    private float starHeight;
    private AdventCalendarGame game;
    private final int starCount;
    private final int maxStars;

    public StarRatingGroup(AdventCalendarGame game, final Skin skin, final int starCount) {
        this.game = game;
        this.starCount = starCount;
        this.maxStars = 3;
        impactSound = Gdx.audio.newSound(Gdx.files.internal("audio/starRatingImpact.ogg"));

        Drawable starOffDrawable = skin.getDrawable("game_end_star_off");
        Drawable starOnDrawable = skin.getDrawable("game_end_star_on");

        starWidth = starOffDrawable.getMinWidth();
        starHeight = starOffDrawable.getMinHeight();

        // Grey slots are placed 20 px apart for all maxStars. Lit stars use the same x, so each
        // one covers the first starCount slots.
        for (int i = 0; i < maxStars; i++) {
            final Image image = new Image(starOffDrawable);
            image.setX(i * (starWidth + 20f));
            image.setY(0);
            addActor(image);
        }
        // starCount is not clamped, so values above maxStars put lit stars past the grey row.
        for (int i = 0; i < starCount; i++) {
            final Image image = new Image(starOnDrawable);
            image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            image.setX(i * (starWidth + 20f));
            image.setY(0);
            // Each lit star starts at 6x scale and invisible, then shrinks in place to 1 about its
            // centre while fading in.
            image.setScale(6f);
            image.setColor(1f, 1f, 1f, 0f);

            // The order of actions in the snippet goes as follows:
            //                ---Delay of i seconds---    -------Scale and alpha effect, 0.4 seconds---    -Sound is played
            image.addAction(Actions.sequence(Actions.delay(1f * i), Actions.parallel(Actions.scaleTo(1f,1f,0.4f, Interpolation.pow2In),
                Actions.alpha(1f, 0.4f, Interpolation.pow2In)), Actions.run(new StarImpactTask(this))));
            addActor(image);
        }
    }

    /**
     * The sound plays only when game.isSoundEnabled() is true. The method is static so the task can
     * reach the private sound.
     */
    static void playImpactSound (StarRatingGroup group) {
        if (group.game.isSoundEnabled()) {
            group.impactSound.play(1f);
        }
    
    }

    @Override
    public float getWidth () {
        // The width includes the trailing 20 px gap: 100 px stars give 360.
        return (starWidth + 20f) * maxStars;
    }

    @Override
    public float getHeight () {
        return starHeight;
    }
}
