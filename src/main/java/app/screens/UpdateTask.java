package app.screens;

import java.util.TimerTask;

final class UpdateTask extends TimerTask
{

  UpdateTask( final AdventScreen adventScreen )
  {
    this.owner = adventScreen;
  }

  @Override
  public final void run()
  {
    owner.spacerLabel.S();
    owner.adManager.b();
    // The flag is cleared before the ad call, so later runs skip this until something sets it true
    // again.
    if( owner.showInterstitial && com.facebook.internal.w.e ) {
      com.facebook.internal.w.e = false;
      owner.adManager.a( owner.game.getScreen() );
    }
  }

  private final AdventScreen owner;
}
