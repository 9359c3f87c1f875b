/*
 * Handles a tap on one unlocked day row: it stops the music and posts a runnable that opens that
 * day's loading screen, using the screen and zero-based index stored here.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelClickListener extends ClickListener {
	
	final int levelIndex;
	final GameListScreen screen;

	LevelClickListener(GameListScreen screen, int levelIndex) {
		this.screen = screen;
		this.levelIndex = levelIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.screen.game.stopMusic();
		
	    // Posting defers setScreen until runnables run before the next render, so the screen
	    // switch happens outside this click's event dispatch.
	    Gdx.app.postRunnable( new NextLevelRunnable(this) );
	}
}
