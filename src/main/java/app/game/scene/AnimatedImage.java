/*
 * Draws a frame animation at a fixed spot while active and a still picture while inactive. Atlas
 * region 0 of baseName is the still picture, and regions 1 to frameCount-1 make the looping
 * animation. The first state is set in the constructor, and setState switches it afterwards. Time
 * runs forward only while the image is active.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.calendar.AdventCalendarGame;
import ui.Toggleable;

public final class AnimatedImage extends Image implements Toggleable {
    private final Skin skin;
    private boolean active = false;
    protected final AdventCalendarGame game;
    private final String baseName;
    private Animation<TextureRegion> animation;
    private TextureRegion[] frames;
    private final int frameCount;
    private float frameDuration;
    private TextureRegion currentFrame;
    private float stateTime;
    private final int doorId;

    public AnimatedImage(final AdventCalendarGame game, final Skin skin, final String baseName, final int doorId, float x, float y, int frameCount, float frameDuration) {
        super(skin.getAtlas().findRegion(baseName, 0));
        this.baseName = baseName;
        this.doorId = doorId;
        this.game = game;
        this.skin = skin;
        this.frameCount = frameCount;
        this.frameDuration = frameDuration;
        setX(x);
        setY(y);
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        // The array holds one fewer entry than frameCount because index 0 is kept for the still
        // picture; with frameCount 5 it holds regions 1 to 4.
        frames = new TextureRegion[this.frameCount - 1];

        for (int i = 1; i < this.frameCount; i++) {
            frames[i - 1] = this.skin.getAtlas().findRegion(this.baseName, i);
        }

        // One loop lasts (frameCount-1) times frameDuration; 4 frames at 0.1 gives a 0.4 second
        // cycle.
        animation = new Animation<>(this.frameDuration, frames);
        stateTime = 0f;

        // The initial state comes from isDoorRevealed(doorId).
        active = this.game.isDoorRevealed(doorId);
    }

    @Override
    public final void setState(final boolean active) {
        this.active = active;
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        if (this.active) {
            // stateTime is never reset, so after setState(false) and then setState(true) the loop
            // carries on from where it stopped.
            this.stateTime += Gdx.graphics.getDeltaTime();
            this.currentFrame = this.animation.getKeyFrame(this.stateTime, true);
            final Color color = batch.getColor();
            // Alpha is forced to 1, ignoring parentAlpha.
            batch.setColor(color.r, color.g, color.b, 1.0f);
            batch.draw(this.currentFrame, this.getX(), this.getY());
        }
        else {
            final Color color = batch.getColor();
            batch.setColor(color.r, color.g, color.b, 1.0f);
            // The inactive branch looks up region 0 again on each draw, the same region the
            // constructor passed to Image.
            batch.draw(this.skin.getAtlas().findRegion(this.baseName, 0), this.getX(), this.getY());
        }
    }

}
