package app.screens;

import java.util.TimerTask;

final class ListenerCleanupTask extends TimerTask
{

  ListenerCleanupTask( final AdventScreen adventScreen )
  {
    this.owner = adventScreen;
  }

  @Override
  public final void run()
  {
    if( owner.stage != null ) {
      owner.stage.Z().F0( owner.treeMiddle );
      owner.stage.Z().F0( owner.treeBackLeft );
      owner.stage.Z().F0( owner.treeBackRight );
      owner.stage.Z().F0( owner.splashLogo );

      owner.game.shareResult();
    }
  }

  private final AdventScreen owner;
}
