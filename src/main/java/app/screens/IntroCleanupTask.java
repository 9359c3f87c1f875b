/*
 * A TimerTask that, when it fires, posts work to the libGDX render thread. That work takes the
 * intro's three tree actors and the splash logo off the AdventScreen stage, then calls the game's
 * submitToServer.
 */
package app.screens;

import com.badlogic.gdx.Gdx;

import java.util.TimerTask;

final class IntroCleanupTask extends TimerTask
{

  IntroCleanupTask( final AdventScreen adventScreen )
  {
    this.owner = adventScreen;
  }

  @Override
  public final void run()
  {
    // The actors are removed on the render thread, between frames
    Gdx.app.postRunnable(new Runnable() { @Override public final void run() {
    // When the stage is already null, neither the removals nor submitToServer happen.
    if( owner.stage != null ) {
      owner.stage.getRoot().removeActor( owner.treeMiddle );
      owner.stage.getRoot().removeActor( owner.treeBackLeft );
      owner.stage.getRoot().removeActor( owner.treeBackRight );
      owner.stage.getRoot().removeActor( owner.splashLogo );

      owner.game.submitToServer();
    }
    } });
  }

  private final AdventScreen owner;
}
