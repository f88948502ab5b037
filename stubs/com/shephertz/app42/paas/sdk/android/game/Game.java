// Stand-in for the game server's answer (App42): a game's list of scores.
package com.shephertz.app42.paas.sdk.android.game;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Game {

	private final List<Score> scoreList = new ArrayList<Score>();

	public List<Score> getScoreList() {
		return scoreList;
	}

	public static class Score {
		final String gameName;
		final String userName;
		final BigDecimal value;
		/**
		 * This time only filters scores by date; unlike App42's Score, this stub gives no getter
		 * for it.
		 */
		final long savedAt;

		Score(String gameName, String userName, BigDecimal value, long savedAt) {
			this.gameName = gameName;
			this.userName = userName;
			this.value = value;
			this.savedAt = savedAt;
		}

		public String getUserName() {
			return userName;
		}

		public BigDecimal getValue() {
			return value;
		}
	}
}
