package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Timer;

/**
 * Image with start and stop. When visibleWhenIdle is set, frame 0 shows while the animation is
 * idle.
 */
public final class TimedAnimation extends Image {
    /** One daemon Timer for every one-shot animation's reset, instead of a new Timer thread per start. */
    private static final Timer RESET_TIMER = new Timer(true);
    private final float frameDuration;
    private final Skin skin;

    /**
     * Whether the animation is currently playing.
     * */
    private boolean playing = false;
    private Animation<TextureRegion> animation;
    private final TextureRegion[] frames;
    private final boolean visibleWhenIdle;
    private TextureRegion currentFrame;
    private float stateTime;
    private final String name;
    private final int delayMillis;
    private final boolean oneShot;
    private final int frameCount;

    public TimedAnimation(final Skin skin, final String name, float x, float y, int frameCount, float frameDuration, boolean visibleWhenIdle, boolean oneShot, int delayMillis) {
        super(skin.getAtlas().findRegion(name, 0));
        this.name = name;
        this.skin = skin;
        this.frameCount = frameCount;
        this.frameDuration = frameDuration;
        this.visibleWhenIdle = visibleWhenIdle;
        this.oneShot = oneShot;
        this.delayMillis = delayMillis;
        setX(x);
        setY(y);
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        frames = new TextureRegion[frameCount];

        for (int i = 0; i < this.frameCount; i++) {
            frames[i] = this.skin.getAtlas().findRegion(this.name, i);
        }

        animation = new Animation<TextureRegion>(this.frameDuration, frames);
        stateTime = 0f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (playing) {
            stateTime += Gdx.graphics.getDeltaTime();
        
            if (!oneShot) {
                // Play animation normally repeating.
                currentFrame = animation.getKeyFrame(stateTime, true);
            } else {
                // Play animation once then stop.
                currentFrame = animation.getKeyFrame(stateTime, false);
            }

            Color color = batch.getColor();
            batch.setColor(color.r, color.g, color.b, parentAlpha);
            batch.draw(currentFrame, this.getX(), this.getY());

            // One-shot playback never stops here. Past the end it holds the last frame until
            // ResetTask runs after delayMillis.
            if (oneShot) return;

            // Check if the current frame is the last one. If so, stop the animation.
            int nextFrame = animation.getKeyFrameIndex(stateTime);
            // Playback ends on the first draw that reaches the last frame, so each start plays the
            // sequence once. That last frame is drawn on that one draw only.
            if (nextFrame == frames.length - 1) {
                stop();
            }
        } else {
            if (visibleWhenIdle) {
                // Show the first frame of the animation as a still picture.
                currentFrame = skin.getAtlas().findRegion(name, 0);

                Color color = batch.getColor();
                batch.setColor(color.r, color.g, color.b, parentAlpha);
                batch.draw(currentFrame, this.getX(), this.getY());
            }
        }
    }

    public void start () {
        playing = true;
        if (oneShot) {
            // Each start uses the one shared Timer. stop() then runs off the render thread, changing
            // playing and stateTime between draws.
            // Schedule the reset delayMillis milliseconds later
            RESET_TIMER.schedule(new ResetTask(this), delayMillis);
        }
    }

    public void stop () {
        playing = false;
        // Resetting stateTime makes the next start begin at frame 0.
        stateTime = 0;
    }
}
