/*
 * A TimerTask that runs when a tile animation ends. It posts the removal of spacerLabel to the
 * render thread and asks for an interstitial. It runs the per-day check only while both
 * showInterstitial and AppState.doorOpened are true.
 */
package app.screens;

import com.badlogic.gdx.Gdx;

import java.util.TimerTask;

final class TileAnimationEndTask extends TimerTask
{

  TileAnimationEndTask( final AdventScreen adventScreen )
  {
    this.owner = adventScreen;
  }

  @Override
  public final void run()
  {
    // The label is removed on the render thread, between frames
    Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
    owner.spacerLabel.remove();
    } });
    // This runs on the timer thread at once and does not wait for the posted label removal.
    owner.adManager.showInterstitial();
    // The flag is cleared before the ad call, so later runs skip this until something sets it true
    // again.
    if( owner.showInterstitial && com.cydarix.adventcalendar2014.AppState.doorOpened ) {
      com.cydarix.adventcalendar2014.AppState.doorOpened = false;
      owner.adManager.showInterstitialCheck( owner.game.getGameNumber() );
    }
  }

  private final AdventScreen owner;
}
