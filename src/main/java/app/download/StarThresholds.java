/*
 * Holds one level's three star score limits; LeaderboardLoader fills one per level and compares
 * scores against them.
 */
package app.download;

public final class StarThresholds {
	
	 public float star1Score;
	 public float star2Score;
	 public float star3Score;
	 
	 public StarThresholds() {}

}
