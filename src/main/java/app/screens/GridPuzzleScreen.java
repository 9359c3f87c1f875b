/*
 * Runs a grid reveal level: 30 cells laid out in 5 columns and 6 rows, each given a random
 * drawable from gridNames and starting inactive. A stage touch listener starts the timer once the
 * instruction panel is dismissed and passes touches inside the grid's height band to
 * handleGridTap. handleGridTap maps the touch to a column and row, activates that cell if it is
 * still inactive, counts it and may play one of four random pop sounds. render sets ready once 30
 * cells are revealed and then creates the result screen once.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.calendar.AdventCalendarGame;
import app.game.scene.ResultScreen;
import app.game.scene.ToggleImage;

import java.util.Random;
import java.util.Vector;

public final class GridPuzzleScreen extends BaseScreen {
	
	private Skin gridSkin;
	private TextureAtlas gridAtlas;
	private Image backgroundImage;
	private Sound popSound1;
	private Sound popSound2;
	private Sound popSound3;
	private Sound popSound4;
	private Vector<Sound> popSounds;
		
	private ToggleImage[][] cells;
	private final String[] gridNames;
	
	/**
	 * Only ever incremented for a cell that was inactive, so it counts distinct cells and cannot
	 * go past 30.
	 */
	private int revealedCount = 0;
	private int cellSize = 0;
	
	public GridPuzzleScreen(AdventCalendarGame game) {
		super(game);
		new SpriteBatch();
        gridNames = new String[] {"grid1", "grid2", "grid3", "grid4", "grid5"};
	}
	
	@Override
	public final void render(float delta) {
		super.render(delta);
		if (!ready) {
			// 30 is 5 columns times 6 rows, so the level ends only when every cell is revealed.
			if(revealedCount >= 30) {
				ready = true;
			}
			// Elapsed time only accumulates while timerStarted is true, set by the first touch after
			// the instruction panel is dismissed.
			if (timerStarted) {
				this.elapsed += delta;
				timerGroup.setTime(this.elapsed);
			}
		}
		// The null check creates the result screen only on the first frame after ready becomes
		// true.
		if(ready && resultScreen == null) {
			this.resultScreen = new ResultScreen(skin, stage, game, elapsed, 0);
		}
		stage.act(delta);
		Gdx.gl.glClearColor(0.80f, 0.40f, 0f, 1f); 
		     
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		 
		stage.draw();
	}

	@Override
	public final void disposeAssets() {
		// The base class releases its own resources first; this screen then unloads the grid atlas
		// path and disposes its own skin and atlas.
		super.disposeAssets();
		// ALL DISPOSABLE ASSETS SHOULD BE UNLOADED HERE //

		AdventCalendarGame.assets.unload("graphics/atlases/g_grid.atlas");
		
		// Screen-specific skin and atlas
		if(gridSkin != null) {
			gridSkin.dispose();
			gridSkin = null;
		}
		if(gridAtlas != null) {
			gridAtlas.dispose();
			gridAtlas = null;
		}
	}
	
	@Override
	public final void show() {
		// Initialize sound 
		popSound1 = Gdx.audio.newSound(Gdx.files.internal("audio/pop1.ogg"));
		popSound2 = Gdx.audio.newSound(Gdx.files.internal("audio/pop2.ogg"));
		popSound3 = Gdx.audio.newSound(Gdx.files.internal("audio/pop3.ogg"));
		popSound4 = Gdx.audio.newSound(Gdx.files.internal("audio/pop4.ogg"));
		
		popSounds = new Vector<Sound>();
		
		popSounds.add(popSound1);
		popSounds.add(popSound2);
		popSounds.add(popSound3);
		popSounds.add(popSound4);
		
		//setting up the sprites according to what screen we're in
		if(gridAtlas == null) gridAtlas = new TextureAtlas();
		// gridAtlas keeps the empty atlas unless the asset manager reports the grid atlas as
		// loaded.
		if(AdventCalendarGame.assets.isLoaded("graphics/atlases/g_grid.atlas")) {
			gridAtlas = AdventCalendarGame.assets.get("graphics/atlases/g_grid.atlas", TextureAtlas.class);
		}
		gridSkin = new Skin(skinFile,gridAtlas);
		

		// Load background
        TextureRegion inputImageTexture = skin.getAtlas().findRegion("background", 2);
        TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(inputImageTexture);

		backgroundImage = new Image(backgroundDrawable);
		
		backgroundImage.setX(0);
		backgroundImage.setY(0);
			
		float scaleX = stage.getWidth()/inputImageTexture.getRegionWidth();
		float scaleY = stage.getHeight()/inputImageTexture.getRegionHeight();	
			
		backgroundImage.setScale(scaleX, scaleY);
			
		stage.addActor(backgroundImage);
		
		// Integer column width; a 720-wide stage gives cellSize = 144.
		cellSize = (int)stage.getWidth() / 5;
        cells = new ToggleImage[5][6];               // 5 columns x 6 rows
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 6; y++) {
            	
            	Random rand = new Random();
        		int index = rand.nextInt(gridNames.length);
            	
            	Drawable cell = gridSkin.getDrawable(gridNames[index]);
                float cellWidth = cell.getMinWidth();
                // Centre the cell horizontally within its column
                int cellX = cellSize / 2 + x * cellSize
                        - (int)cellWidth / 2;

                ToggleImage newCell = new ToggleImage(cell, null,
                    cellX, y * 110 + 150);

                // Every cell starts inactive, which is how handleGridTap knows it has not been
                // revealed yet.
                newCell.setActive(false);

                cells[x][y] = newCell;
                stage.addActor(newCell);
            }
        }
        
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttons) {
				if(instructionPanel.dismissed) {
					timerStarted = true;
				}
				
				// Passes only y from 150 up to, but not including, 810.
				if(!(y < 150) & (y < 150 + 660) ) {
					handleGridTap(GridPuzzleScreen.this, x, y);
				}
			// Returning true claims the touch for this listener, which the stage needs before it
			// sends the matching touchUp here.
			return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int buttons) {
			}		
		});

		super.show();
	}
	
	static void handleGridTap(GridPuzzleScreen screen, float x, float y) {
		// Make the tap relative to the grid's lower left corner
		y = y - 150;
		// With cellSize 144, a tap at x = 400 becomes 355 and maps to column 2.
		x = x - 45;
		
        int cellX = (int)(x / screen.cellSize);
        
        // Clamps to the last column, so taps beyond its right edge still reveal a cell in column
        // 4.
        if(cellX >= 5) cellX = 4;

        // Rows are counted in 110-unit steps from y = 150: y = 420 becomes 270 and row 2; anything
        // from 700 up maps to row 5.
        int cellY = (int)(y / 110);
        if(cellY >= 6) cellY = 5;


        // Already revealed cells, and taps before the panel is dismissed, change nothing.
        if(screen.instructionPanel.dismissed && !screen.cells[cellX][cellY].isActive()) {
        	screen.cells[cellX][cellY].setActive(true);
        	screen.revealedCount += 1;
        	
        	if(screen.game.isSoundEnabled()) {
        		Random rand = new Random();
        		// nextInt(4) returns 0 to 3, one index for each of the four pop sounds.
        		int soundIndex = rand.nextInt(4);
        		screen.popSounds.get(soundIndex).play(1f);
        	}
        }
    }
		
}
