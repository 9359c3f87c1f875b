/*
 * Reads and writes one float per door, each in its own SharedPreferences file named from the door
 * number. For example, door 3 uses the file scoresPref20173. The mode passed in is used for every
 * file.
 */
package scores;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Best result (time) of each door's game, one preferences file per door: "scoresPref2017" + door,
 * value "scoresValue2017" (0 when the game was never finished), as CalendarController.getBestScores
 * reads them.
 */
public final class BestResultStore {

    private final Context context;
    private final int mode;

    /**
     * @param mode the preferences mode, e.g. Context.MODE_PRIVATE (0)
     */
    public BestResultStore(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    private SharedPreferences prefs(int door) {
        return context.getSharedPreferences("scoresPref2017" + door, mode);
    }

    public float getBestScore(int door) {
        // A game that was never finished reads as 0 through the default value.
        return prefs(door).getFloat("scoresValue2017", 0.0F);
    }

    /**
     * Stores the result as the door's best; the caller has checked that it is one.
     */
    public void saveResult(float score, int door) {
        SharedPreferences.Editor editor = prefs(door).edit();
        editor.putFloat("scoresValue2017", score);
        // commit writes to storage before it returns, so the saved value is already stored when
        // saveResult ends.
        editor.commit();
    }
}
