/*
 * Both the score call and the achievement call take a presentNumber.
 */
package callbacks;

/**
 * Game service (sign-in, leaderboards, achievements) as the game uses it.
 */
public interface GameServiceCallback {

    void signIn();

    void signOut();

    boolean isSignedIn();

    void showAchievements();

    void showLeaderboards();

    /**
     * score is a long, so values beyond int range can be passed.
     */
    void submitLeaderboardScore(int presentNumber, long score);

    void unlockAchievement(int presentNumber);
}
