/*
 * Plays the five exp_bells frames once each time shaker() is called, and otherwise shows region 1
 * as a still picture. The ClickRelay listener added in the constructor starts a run on each click.
 * When a run ends, draw clears the flag and the clock so the next run starts again from frame 0.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class BellsAnimation extends Image {
    private final Skin skin;
    private final String bellsName = "exp_bells";
    boolean animating = false;
    private Animation<TextureRegion> animation;
    private TextureRegion[] frames;
    private final int frameCount;
    private float frameDuration;
    private TextureRegion currentFrame;
    private float stateTime;
    public BellsAnimation(final Skin skin, float x, float y) {
        super(skin.getAtlas().findRegion("exp_bells", 1));
        this.skin = skin;
        frameCount = 5;
        // Five frames at 0.02 seconds each make one run last 0.1 seconds.
        frameDuration = 0.02f;
        setX(x);
        setY(y);
        setOrigin(getWidth() / 2, getHeight() / 2);

        frames = new TextureRegion[frameCount];
        for (int i = 0; i < frameCount; i++) {
            frames[i] = this.skin.getAtlas().findRegion(bellsName, i);
        }

        animation = new Animation<>(frameDuration, frames);
        stateTime = 0f;
        addListener(new ClickRelay(this));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (animating) {
            stateTime += Gdx.graphics.getDeltaTime();
            // Looping is off, so after the last frame getKeyFrame keeps returning it until the
            // finish check below ends the run.
            currentFrame = animation.getKeyFrame(stateTime, false);
            Color color = batch.getColor();
            batch.setColor(color.r, color.g, color.b, parentAlpha);
            batch.draw(currentFrame, this.getX(), this.getY());
            // A click during a run sets animating, which is already true, and does not reset
            // stateTime, so the run just finishes.
            if (animation.isAnimationFinished(stateTime)) {
                animating = false;
                stateTime = 0f;
            }
        } else {
            // The idle picture is region 1, not region 0, which is the first animated frame.
            currentFrame = this.skin.getAtlas().findRegion(bellsName, 1);
            Color color = batch.getColor();
            batch.setColor(color.r, color.g, color.b, parentAlpha);
            batch.draw(currentFrame, this.getX(), this.getY());
        }
    }

    /** Starts one run of the bell frames; ClickRelay calls it on each click. */
    void shaker() {
        animating = true;
    }

}
