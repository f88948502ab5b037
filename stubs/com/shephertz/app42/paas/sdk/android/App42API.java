// Stand-in for the game server's client (App42): the score board lives in this process's memory.
package com.shephertz.app42.paas.sdk.android;

import android.content.Context;

import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;

public class App42API {

	private static final ScoreBoardService scoreBoardService = new ScoreBoardService();

	public static void initialize(Context context, String apiKey, String secretKey) {
	}

	public static void buildGameService() {
	}

	public static ScoreBoardService buildScoreBoardService() {
		return scoreBoardService;
	}

	public static void buildScoreService() {
	}

	public static void buildRewardService() {
	}
}
