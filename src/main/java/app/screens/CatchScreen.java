/*
 * Runs a catch minigame: decorations fall from the top, the player drags a bag along the bottom,
 * and the round ends after 25 catches. show loads the sound, atlas and skin, builds the score
 * label, the bag rectangle and the precomputed decoration choices, and attaches a stage listener
 * that moves the bag. Each frame, render draws the background, the bag and the items, spawns new
 * items and moves each one down. It also removes items that are caught or missed, and creates a
 * ResultScreen once the round is ready. disposeAssets frees what show created, so show must run
 * first.
 */
package app.screens;

import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import game.FallingRectangle;

import java.util.Iterator;
import java.util.Random;

public final class CatchScreen extends BaseScreen {
	private TextureAtlas.AtlasRegion backgroundRegion;
    private Sound catchSound;
    private TextureAtlas catchAtlas;
    private Skin catchSkin;
    private TextureAtlas.AtlasRegion bagBackRegion;
    private TextureAtlas.AtlasRegion bagFrontRegion;
    private Label scoreLabel;
    private BitmapFont font;
    /**
     * Live items in spawn order; render appends new ones and removes caught or fallen ones through
     * the iterator.
     */
    private Array<FallingRectangle> fallingItems;
    /**
     * System.nanoTime of the last spawn, used to keep spawns at least 0.35 s apart.
     */
    private long lastSpawnTime;
    private Batch batch;
    private Rectangle bagBounds;
    /**
     * Decoration images; show fills slots 0 to 6, and decorationIndices only picks 0 to 5.
     */
    private TextureRegion decorationRegions[];
    private int decorationIndices[];
    /**
     * Items that landed in the bag; also the number shown in scoreLabel.
     */
    private int caughtCount = 0;
    public CatchScreen(AdventCalendarGame aGame) {
        super(aGame);
    }
    /**
     * The bag moves only while the round is not ready and the instruction panel is dismissed. Only x
     * changes, so the bag stays on its row, with its left edge 90 left of the touch.
     */
    private void moveBag(float x, float y){
    	if (!ready && instructionPanel.dismissed){
    		Vector3 touchPos = new Vector3();
    		touchPos.set(x, y, 0);
    		bagBounds.x = touchPos.x - 90;
        }
    }
    @Override
    public final void render(float elapsedTime) {
        super.render(elapsedTime);
        stage.act(elapsedTime);
        Gdx.gl.glClearColor(0.18f, 0.0f, 0.33f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Once the panel is dismissed, timerStarted is set every frame. elapsed grows only while timerStarted is
        // set and the round is not ready.
        if (instructionPanel.dismissed) timerStarted = true;
        if (!ready && timerStarted){
            elapsed+=(elapsedTime);
            timerGroup.setTime(elapsed);
        }
        // The background region is drawn stretched to the stage's full width and height, before
        // the bag and items.
        batch = stage.getBatch();
        batch.begin();
        batch.draw(backgroundRegion, 0, 0, 0, 0, stage.getWidth(), stage.getHeight(), 1, 1, 0);
        batch.end();
        batch.begin();
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(bagFrontRegion, bagBounds.x, bagBounds.y);
        batch.draw(bagBackRegion, bagBounds.x, bagBounds.y);
        // Every removed item, caught or missed, adds one to removedCount. So removedCount + i is the
        // live item's place in spawn order, and that indexes the 100 precomputed decoration
        // choices. Items at place 100 or later are not drawn.
        for(int i=0;i<fallingItems.size;i++){
        	Rectangle currItem = fallingItems.get(i);
        	int currIndex = removedCount +i;
        	if ( currIndex < 100){
        		batch.draw(decorationRegions[decorationIndices[currIndex]], currItem.x, currItem.y);
        	}
        }
        batch.end();
        stage.draw();
        //spawn item
        //time constraint
        if (elapsed>1f && System.nanoTime()-lastSpawnTime>350000000 && !ready){
            FallingRectangle item = new FallingRectangle();
            // Items spawn 90 by 90 at y 1280 with x from 0 to 630. Speed is 1000 to 1100 and is
            // scaled by Gdx.graphics.getDeltaTime() each frame.
            item.x = MathUtils.random(0, 630);
            item.y = 1280;
            item.width = 90;
            item.height = 90;
            item.speed = MathUtils.random(1000, 1100);
            fallingItems.add(item);
            lastSpawnTime = System.nanoTime();
        }
        Iterator<FallingRectangle> iter = fallingItems.iterator();
        while(iter.hasNext()){
        	FallingRectangle currentItem = iter.next();
        	// Movement is speed times frame time: at speed 1000 and a 0.016 s frame, an item drops
        	// 16 units.
        	float newY = (currentItem.y - currentItem.speed * Gdx.graphics.getDeltaTime());
            currentItem.y = newY;
            // Falling below y 75 removes the item without a catch. Either branch advances
            // removedCount, which keeps the draw index above in step.
            if (currentItem.y<75){
				iter.remove();
				removedCount++;
            }else if (currentItem.overlaps(bagBounds)){
				iter.remove();
				removedCount++;
				caughtCount++;
				scoreLabel.setText(Integer.toString(caughtCount));
				if (game.isSoundEnabled()){
					Random r = new Random();
					int Low = 0;
					int High = 2;
					int Result = r.nextInt(High-Low) + Low;
					catchSound.play(1.0f);
				}
            }
        }
        // Several catches in one frame can push caughtCount past 25; the label is then set to show
        // 25.
        if (caughtCount>=25){
            ready = true;
            scoreLabel.setText(Integer.toString(25));
        }
        // resultScreen stays non-null afterwards, so only one ResultScreen is created.
        if (ready && resultScreen==null){
            resultScreen = new ResultScreen(skin, stage, game, elapsed, 1000);
            //create congratz panel
        }
    }
    int removedCount = 0;
    @Override
    public final void disposeAssets() {
        super.disposeAssets();
        // The catch atlas is unloaded from the shared asset manager before the skin and the local
        // atlas are disposed; both are nulled so a second call skips them.
        AdventCalendarGame.assets.unload("graphics/atlases/g_catch.atlas");
        if (catchSkin!=null){
            catchSkin.dispose();
            catchSkin = null;
        }
        if (catchAtlas!=null){
            catchAtlas.dispose();
            catchAtlas=null;
        }
        // catchSound is created in show, which must have run before this call.
        catchSound.dispose();
    }
    @Override
    public final void show() {
        // A new Sound is created on every show; disposeAssets releases it.
        catchSound = Gdx.audio.newSound(Gdx.files.internal("audio/itemcaught.mp3"));
        // If the catch atlas is not loaded in the asset manager, an empty TextureAtlas is kept, so
        // region lookups through catchSkin find nothing.
        if (catchAtlas==null) catchAtlas = new TextureAtlas();
        if (AdventCalendarGame.assets.isLoaded("graphics/atlases/g_catch.atlas")){
            catchAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_catch.atlas", TextureAtlas.class);
        }
        catchSkin = new Skin(skinFile, catchAtlas);
        backgroundRegion = skin.getAtlas().findRegion("background", 2);
        stage.getWidth();
        stage.getHeight();
        font = catchSkin.getFont("arial50");
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        scoreLabel = new Label("0",labelStyle);
        scoreLabel.setFontScale(2);
        // Centred horizontally using the label's own width, 250 units below the top edge.
        scoreLabel.setPosition(stage.getWidth()/2 - scoreLabel.getWidth()/2, stage.getHeight() - 250);
        stage.addActor(scoreLabel);
        //Bag setup
        bagFrontRegion = catchSkin.getAtlas().findRegion("exp_catch_bag_front");
        bagBackRegion = catchSkin.getAtlas().findRegion("exp_catch_bag_back");
        bagBounds = new Rectangle();
        // The bag starts at x 315 on the bottom row. Its size comes from the front image, and
        // render tests falling items against it with overlaps.
        bagBounds.x = 315;
        bagBounds.y = 0;
        bagBounds.width = bagFrontRegion.getRegionWidth();
        bagBounds.height = bagFrontRegion.getRegionHeight();
        int offSetBalloon = (bagFrontRegion.getRegionWidth()/2);
        //Falling decorations setup
        decorationRegions = new TextureRegion[8];
        for(int i=1;i<8;i++){
        	decorationRegions[i-1] = catchSkin.getAtlas().findRegion("decorate_object", i);
        }
        // One random choice from 0 to 5 for each spawn-order place, fixed for the round, so an
        // item keeps the same image from frame to frame as earlier items are removed.
        decorationIndices = new int[100];
        for(int i=0;i<100;i++){
        	int temp = new Random().nextInt(6);
        	decorationIndices[i] = temp;
        }
        fallingItems = new Array<FallingRectangle>();
        // Touch down and drag both move the bag; touchDown returns true so the stage keeps sending
        // this pointer's drags.
        stage.addListener(new InputListener(){
        	@Override
        	public void touchDragged(InputEvent event, float x, float y, int
        			pointer){
        		moveBag(x, y);
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int
        			pointer, int button){
        	}
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int
        			pointer, int button){
        		moveBag(x, y);
        		return true;
        	}
        });
        super.show();
    }
}
