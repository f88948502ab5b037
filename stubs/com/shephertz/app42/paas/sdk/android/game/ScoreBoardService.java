// Stand-in for the game server's score board (App42), kept in memory. Every answer comes through
// the callback before the call returns; it is the server's failure once a test's own call has
// put one in with putTestFailure.
package com.shephertz.app42.paas.sdk.android.game;

import com.shephertz.app42.paas.sdk.android.App42CallBack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreBoardService {

	private final List<Game.Score> saved = new ArrayList<Game.Score>();
	private static int answersBeforeFailure = -1;

	/** Only a test calls this: after the given number of answers every call fails; -1, none does. */
	public static void putTestFailure(int answers) {
		answersBeforeFailure = answers;
	}

	/** Whether this call meets the failure put in; the callback then hears of it. */
	private static synchronized boolean failed(App42CallBack callBack) {
		if (answersBeforeFailure < 0)
			return false;
		if (answersBeforeFailure > 0) {
			answersBeforeFailure--;
			return false;
		}
		callBack.onException(new Exception("The game server could not be reached"));
		return true;
	}

	public synchronized void saveUserScore(String gameName, String userName, BigDecimal value, App42CallBack callBack) {
		if (failed(callBack))
			return;
		Game.Score score = new Game.Score(gameName, userName, value, System.currentTimeMillis());
		saved.add(score);
		Game game = new Game();
		game.getScoreList().add(score);
		callBack.onSuccess(game);
	}

	public void getTopNRankers(String gameName, int max, App42CallBack callBack) {
		if (!failed(callBack))
			callBack.onSuccess(top(gameName, Long.MIN_VALUE, Long.MAX_VALUE, max));
	}

	public void getTopNRankers(String gameName, Date startDate, Date endDate, int max, App42CallBack callBack) {
		if (!failed(callBack))
			callBack.onSuccess(top(gameName, startDate.getTime(), endDate.getTime(), max));
	}

	/** Each user's best score in the game saved between from and to, highest first, at most max. */
	private synchronized Game top(String gameName, long from, long to, int max) {
		Map<String, Game.Score> best = new LinkedHashMap<String, Game.Score>();
		for (Game.Score s : saved) {
			if (!s.gameName.equals(gameName) || s.savedAt < from || s.savedAt > to)
				continue;
			Game.Score b = best.get(s.userName);
			if (b == null || s.value.compareTo(b.value) > 0)
				best.put(s.userName, s);
		}
		List<Game.Score> list = new ArrayList<Game.Score>(best.values());
		list.sort((a, b) -> b.value.compareTo(a.value));
		Game game = new Game();
		game.getScoreList().addAll(list.subList(0, Math.min(max, list.size())));
		return game;
	}
}
