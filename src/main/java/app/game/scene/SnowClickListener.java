package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

import app.screens.SnowballLevel;

final class SnowClickListener extends InputListener {

    final SnowballActor owner;

    SnowClickListener(final SnowballActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        Gdx.app.log("Check", "Clicked");
        final SnowballActor b = this.owner;
        final Stage stage = b.stage;
        // Uses the raw pointer converted to stage coordinates rather than the event's local n and
        // n2. The conversion flips screen y, which points down.
        final Vector2 vector2 = new Vector2((float)Gdx.input.getX(), (float)Gdx.input.getY());
        stage.screenToStageCoordinates(vector2);

        // Only touches above startY + offsetY count as a hit.
        if (vector2.y > b.startY + b.offsetY) {
            Gdx.app.log("Check", "snow");
            // dismissed makes the hit one-time, so countHit runs at most once per actor.
            if (!b.dismissed) {
                Gdx.app.log("Check", "Clicked yin:"+vector2.y+" mInitialY: "+ b.startY + " positionY: "+b.offsetY);
                b.dismissed = true;
                b.image.setDrawable(b.skin.getDrawable(b.imageName));
                
                b.root.removeAction(b.repeatAction);
                
                RepeatAction createSlideAction = SnowballActor.createSlideAction(b, b.startX, b.startY);
                b.root.addAction(createSlideAction);
                // level must be a SnowballLevel, or the cast throws.
                SnowballLevel snowballLevel = (SnowballLevel) b.level;
                snowballLevel.countHit();
            }
        }

        // Returns true even for ignored touches, so every touch stops here.
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
    }
}
