/*
 * Timer task that, when it fires, swaps the result screen for a loading screen, unlocks an
 * achievement and opens the current game's door.
 */
package app.game.scene;

import com.badlogic.gdx.Gdx;

import java.util.TimerTask;

import app.calendar.AdventCalendarGame;
import app.screens.LoadingScreen;

final class DelayedResultTask extends TimerTask {
   final ResultScreen owner;

   DelayedResultTask(ResultScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // run executes on the timer's own thread, and posting the work moves the screen change and
      // the game calls onto the render thread.
      Gdx.app.postRunnable(new Runnable() {
         @Override
         public final void run() {
            LoadingScreen loadingScreen = new LoadingScreen(DelayedResultTask.this.owner.game, 0);
            AdventCalendarGame.unlockAchievement(2);
            DelayedResultTask.this.owner.game.setScreen(loadingScreen);
            // The present of the game's day opens after the screen change.
            DelayedResultTask.this.owner.game.revealDoorAndView(DelayedResultTask.this.owner.game.getGameNumber());
         }
      });
   }
}
