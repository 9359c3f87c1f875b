package app.game.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.calendar.AdventCalendarGame;
import app.screens.LoadingScreen;

/**
 * Every touch on the skip button switches to a LoadingScreen built with 0.
 */
final class SkipListener extends InputListener {
    final SkipButtonGroup owner;

    SkipListener(SkipButtonGroup g) {
        owner = g;
    }

    @Override
    public final boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int n, final int n2) {
        SkipButtonGroup b = this.owner;
        // The preferences file name includes the current screen's string form, so each screen
        // reads its own file.
        SharedPreferences share = b.game.getContext().getSharedPreferences("appPref"+b.game.getGameNumber(), Context.MODE_PRIVATE);
        Log.e("Testtttt", "App Id: "+share.getString("appId", ""));
        // When the stored appId matches, the screen changes without unlockAchievement or revealDoorAndView.
        if(share.getString("appId", "").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial")) {
            LoadingScreen loadingScreen = new LoadingScreen(b.game, 0);
            b.game.setScreen(loadingScreen);

        } else {
            LoadingScreen loadingScreen = new LoadingScreen(b.game, 0);
            AdventCalendarGame.unlockAchievement(2);
            b.game.setScreen(loadingScreen);
            b.game.revealDoorAndView(b.game.getGameNumber());
        }

        // Returning true claims the touch for this listener.
        return true;
    }

    @Override
    public final void touchUp(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
    }

}
