/*
 * One static helper that fades a view out and then hides it.
 */
package utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * View helpers of the reveal grid.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Fades a tile out over one second and leaves it invisible, uncovering what lies under it. A
     * parent keeps drawing an invisible child while it has an animation, so the fade shows.
     */
    public static void animateView(View view) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        // Runs for 1000 ms. Fill-after is never set, so afterwards the INVISIBLE state, not the
        // animation, keeps the view hidden.
        fadeOut.setDuration(1000);
        view.startAnimation(fadeOut);
        view.setVisibility(View.INVISIBLE);
    }
}
