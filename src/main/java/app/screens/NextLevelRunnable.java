/*
 * Switches the game to a LoadingScreen for the tapped day, turning the zero-based row index into a
 * one-based day: row 0 loads day 1.
 */
package app.screens;

final class NextLevelRunnable implements Runnable {
	
	private final LevelClickListener listener;

	NextLevelRunnable(LevelClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		LoadingScreen loadingScreen = new LoadingScreen(this.listener.screen.game, this.listener.levelIndex + 1);
		this.listener.screen.game.setScreen(loadingScreen);
	}
}
