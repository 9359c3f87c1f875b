/*
 * Handles a touch on a SnowballActor. The pointer's stage y must lie above the line at startY plus
 * offsetY. On the first such touch the snowball is marked dismissed, its image is swapped, its
 * repeating action is replaced by a slide action, and the level counts one hit.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

final class SnowClickListener extends InputListener {

    final SnowballActor owner;

    SnowClickListener(final SnowballActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        Gdx.app.log("Check", "Clicked");
        final SnowballActor snowball = this.owner;
        final Stage stage = snowball.stage;
        // Uses the raw pointer converted to stage coordinates rather than the event's local x and
        // y. The conversion flips screen y, which points down.
        final Vector2 touch = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        stage.screenToStageCoordinates(touch);

        // Touches on or below the line are ignored, but they are still claimed by the true
        // returned below.
        if (touch.y > snowball.startY + snowball.offsetY) {
            Gdx.app.log("Check", "snow");
            // While dismissed stays true, later touches change nothing, so a hit is counted at
            // most once.
            if (!snowball.dismissed) {
                Gdx.app.log("Check", "Clicked yin:"+touch.y+" mInitialY: "+ snowball.startY + " positionY: "+snowball.offsetY);
                snowball.dismissed = true;
                snowball.image.setDrawable(snowball.skin.getDrawable(snowball.imageName));
                
                // The repeating action is removed first so it does not run on root at the same
                // time as the slide action.
                snowball.root.removeAction(snowball.repeatAction);
                
                RepeatAction createSlideAction = SnowballActor.createSlideAction(snowball, snowball.startX, snowball.startY);
                snowball.root.addAction(createSlideAction);
                snowball.level.countHit();
            }
        }

        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
    }
}
