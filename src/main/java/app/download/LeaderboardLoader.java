/*
 * Reads star score limits for 25 levels from the Leaderboards.plist asset and rates scores against
 * them. loadThresholds must run before getStars or getStarsForScore, because both index the list
 * it fills by level minus one. getStars takes the score from BestResultStore, while
 * getStarsForScore rates a score passed in. Lower scores earn more stars, and a score of 0 earns
 * none.
 */
package app.download;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import com.cydarix.adventcalendar2014.AppUtils;

import scores.BestResultStore;
import xml.PlistParser;
import xml.XmlException;

public final class LeaderboardLoader {
	
	private Context context;
	private BestResultStore bestResults;
	
	private ArrayList<StarThresholds> scores = new ArrayList<StarThresholds>();
	
	public LeaderboardLoader(Context context) {
		this.context = context;
		this.bestResults = new BestResultStore(context, 0);
	}
	
	@SuppressWarnings("unchecked")
	public final void loadThresholds() {
	
		
		StringBuffer fileData = new StringBuffer();
		BufferedReader reader = null;
		try {
			// readLine drops the line breaks, so the plist XML is joined into one string.
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("data/Leaderboards.plist")));
			String line = null;
			while ((line = reader.readLine()) != null) {
				fileData.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			HashMap<String, Object> leaderboards = (HashMap<String, Object>) PlistParser.parse(fileData.toString());
			// Levels 1 to 25 are keyed by AppUtils.iconNamesFallback[0..24], so the list index is
			// level minus one.
			for (int i = 1; i <= 25; ++i) {
				HashMap<String, Object> scoreDict = (HashMap<String, Object>) leaderboards.get(AppUtils.iconNamesFallback[i-1]);
			
				StarThresholds st = new StarThresholds();
				((Boolean) scoreDict.get("highValueisHighScore")).booleanValue();
				((Boolean) scoreDict.get("isInteger")).booleanValue();
				// Each plist value is cast to Double and narrowed to float through its string
				// form.
				st.star1Score = Float.parseFloat(Double.toString((Double) scoreDict.get("star1Score")));
				st.star2Score = Float.parseFloat(Double.toString((Double) scoreDict.get("star2Score")));
				st.star3Score = Float.parseFloat(Double.toString((Double) scoreDict.get("star3Score")));
				// Appended, not replaced: a second call adds 25 more entries after the first set,
				// and the first set stays in use.
				scores.add(st);
			}
		} catch (XmlException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Example with limits 60, 45 and 30: a best score of 50 gets 1 star, 40 gets 2, 30 or below
	 * gets 3, and 70 or 0 gets none. A level outside 1..25, or limits not yet loaded, throws
	 * IndexOutOfBoundsException.
	 */
	public final int getStars(int level) {
		
		if (bestResults.getBestScore(level) > scores.get(level-1).star1Score || bestResults.getBestScore(level) == 0) {
			return 0;
		} else if (bestResults.getBestScore(level) <= scores.get(level-1).star1Score && bestResults.getBestScore(level) > scores.get(level-1).star2Score) {
			return 1; 		
		} else if (bestResults.getBestScore(level) <= scores.get(level-1).star2Score && bestResults.getBestScore(level) > scores.get(level-1).star3Score) {
			return 2;
		} else return 3;
		
	}

	public final int getStarsForScore(float score, int level) {
		
		int result = 0;
		
		// Uses the same rules as getStars, but any exception, such as an out-of-range level or
		// limits not yet loaded, is swallowed and 0 is returned.
		try {
			if (score > scores.get(level-1).star1Score || score == 0) {
				result = 0;
			} else if (score <= scores.get(level-1).star1Score && score > scores.get(level-1).star2Score) {
				result = 1;
			} else if (score <= scores.get(level-1).star2Score && score > scores.get(level-1).star3Score) {
				result = 2;
			} else result = 3;
		} catch (Exception e) {}
		
		return result;
		
	}
	
}
