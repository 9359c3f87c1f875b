// Stand-in for Google Play Games services: Achievements. Unlocks are kept in memory.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Achievements {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    /** Unlocked achievement ids, each with the time of its first unlock (read by tests). */
    public static final Map<String, Long> unlocked = new ConcurrentHashMap<>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    /**
     * Client ignored; Play services throws IllegalStateException if it is not connected.
     */
    public void unlock(GoogleApiClient client, String achievementId) {
        unlocked.putIfAbsent(achievementId, System.currentTimeMillis());
    }
}
