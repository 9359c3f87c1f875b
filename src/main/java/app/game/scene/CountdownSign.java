/*
 * A two-frame sign switches frame every second. Each time the shown frame index changes, the label
 * gets the given text followed by the days and h:mm:ss left until a deadline parsed in the
 * constructor. The sign sits at a fixed x with a y chosen by the caller.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CountdownSign extends Image {
    private final Label label;
    private final Animation<TextureRegion> countdownAnim;
    private float stateTime;
    private int lastFrame = -1;
    private Date deadline;
    private String text;

    public CountdownSign(Skin skin, Label timerLabel, float y, String text) {
        super(skin.getAtlas().findRegion("countdown_sign", 0));
        setX(437);
        setY(y);
        setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        TextureRegion[] frames = new TextureRegion[2];
        for (int i = 0; i < 2; i++) {
            frames[i] = skin.getAtlas().findRegion("countdown_sign", i);
        }
        // One-second frames make the label refresh about once a second, because a refresh needs
        // the frame index to change.
        countdownAnim = new Animation<>(1f, frames);
        stateTime = 0f;
        label = timerLabel;
        this.text = text;
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
        try {
            deadline = simpleDateFormat.parse("01/12/2024 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        stateTime += Gdx.graphics.getDeltaTime();
        TextureRegion currentFrame = countdownAnim.getKeyFrame(stateTime, true);
        Color color = batch.getColor();
        batch.setColor(color.r, color.g, color.b, 1);
        batch.draw(currentFrame, this.getX(), this.getY());

        // lastFrame starts at -1, so the first draw always fills the label.
        if (lastFrame != ((TextureAtlas.AtlasRegion) currentFrame).index) {
            final Date currentDate = new Date();
            long diff = deadline.getTime() - currentDate.getTime();
            // Example: a diff of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown
            // as "1 days" and "1:01:01". After the deadline diff is negative, and every field
            // comes out zero or negative.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
            long seconds = (diff % (1000 * 60)) / 1000;
            String timeString = String.format(Locale.getDefault(), "%s:\n%d days\n%d:%02d:%02d", text, days, hours, minutes, seconds);
            label.setText(timeString);
        }
        lastFrame = ((TextureAtlas.AtlasRegion) currentFrame).index;
    }
}
