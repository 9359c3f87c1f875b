/*
 * When the skip button is touched, leaves the game for a LoadingScreen. It reads the current
 * game's preferences file. Unless the stored appId equals one fixed id, it also unlocks
 * achievement 2 and reveals the door for the current game number.
 */
package app.game.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.calendar.AdventCalendarGame;
import app.screens.LoadingScreen;

final class SkipListener extends InputListener {
    final SkipButtonGroup owner;

    SkipListener(SkipButtonGroup group) {
        owner = group;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        SkipButtonGroup group = this.owner;
        // The preferences file name includes the current game number, so each game reads its own
        // file.
        SharedPreferences share = group.game.getContext().getSharedPreferences("appPref"+group.game.getGameNumber(), Context.MODE_PRIVATE);
        // A missing appId reads as an empty string, which does not match, so the full branch runs.
        Log.e("Testtttt", "App Id: "+share.getString("appId", ""));
        // When the stored appId matches, the screen changes without unlockAchievement or revealDoorAndView.
        if(share.getString("appId", "").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial")) {
            LoadingScreen loadingScreen = new LoadingScreen(group.game, 0);
            group.game.setScreen(loadingScreen);

        } else {
            LoadingScreen loadingScreen = new LoadingScreen(group.game, 0);
            AdventCalendarGame.unlockAchievement(2);
            // The new screen is set before revealDoorAndView is called for the same game number.
            group.game.setScreen(loadingScreen);
            group.game.revealDoorAndView(group.game.getGameNumber());
        }

        // Returning true claims the touch so that the touchUp that follows comes here, where it
        // does nothing.
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
    }

}
