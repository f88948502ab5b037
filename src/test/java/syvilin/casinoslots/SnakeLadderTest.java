/*
 * Plays the snakes-and-ladders activity under Robolectric, started with 20 free rolls through the
 * FREEROLL extra. startGame builds the activity, waits until the loading bar gives way and then
 * takes the private game canvas by reflection; player() takes the frog's PlayerClass the same way.
 * The tests drive the game with taps, the back key and direct calls to the canvas's roll and
 * snake-ladder steps. They check cells, scores, coins and the ad that follows. setUp resets the
 * static coin count and sound flag, which outlive each activity.
 */
package syvilin.casinoslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SnakeLadderTest {

	ActivityController<snakeladder> controller;
	snakeladder game;
	snakeladder.GameCanvas gc;

	@Before
	public void setUp() {
		StartGame.host();
		GameScreen.soundEnable = true;
		GameScreen.screenWidth = 800;
		GameScreen.screenHeight = 480;
		// coins is static, so it is zeroed to keep the coin totals below exact.
		snakeladder.coins = 0;
	}

	/**
	 * Looks only at fields declared on the object's own class, not on its superclasses.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Starts the game as the hub's tap on theme 1 does, and waits for the loading bar to give way. */
	void startGame(boolean draw) throws Exception {
		Intent intent = new Intent().putExtra("FREEROLL", 20);
		controller = Robolectric.buildActivity(snakeladder.class, intent).setup();
		game = controller.get();
		assertTrue(StartGame.until(game, () -> !(shadowOf(game).getContentView() instanceof LoadingProgressBar), 20000));
		gc = (snakeladder.GameCanvas) field(game, "gc");
		if (draw)
			StartGame.frame(game);
	}

	PlayerClass player() throws Exception {
		return (PlayerClass) field(game, "player1");
	}

	@Test
	public void aRollWalksTheFrogAndTheLastFreeRollEndsTheGame() throws Exception {
		startGame(true);
		ViewGroup layout = (ViewGroup) shadowOf(game).getContentView();
		// The canvas is the layout's first child, and a banner ad is the second.
		assertSame(gc, layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof AdView);

		// With one free roll left, the play tap spends it and starts the dice, so this roll is the
		// last.
		game.freeRoll = 1;
		Touch.tap(gc, game.playX + 1, game.playY + 1);
		assertEquals(0, game.freeRoll);
		assertTrue(game.dicerollflag);
		assertTrue(StartGame.until(game, () -> game.gameCompleted, 20000));
		assertTrue(game.finalDiceValue >= 1 && game.finalDiceValue <= 12);
		assertEquals(game.finalDiceValue, game.player1Score);
		// No snake or ladder lies at or below square 12, so a first roll of n leaves the score at
		// n and the frog on cell n - 1, since cells count from 0.
		assertEquals(game.finalDiceValue - 1, player().getCurrentCellPosition());

		StartGame.frame(game);
		Touch.tap(gc, game.okX + 1, game.okY + 1);
		// Closing the result pays twice the score in coins and starts the interstitial as a
		// mid-game ad that does not end the process.
		assertEquals(game.player1Score * 2, snakeladder.coins);
		assertTrue(game.isFinishing());
		Intent ad = shadowOf(game).getNextStartedActivity();
		assertEquals(InterstitialAdActivity.class.getName(), ad.getComponent().getClassName());
		assertTrue(InterstitialAdActivity.midAd);
		assertFalse(InterstitialAdActivity.endAd);
	}

	@Test
	public void backTurnsTheScoreIntoCoinsWithNoAdBelowTen() throws Exception {
		startGame(false);
		// A score of 4 pays 8 coins, and below ten no ad is started.
		game.player1Score = 4;
		game.onBackPressed();
		assertEquals(8, snakeladder.coins);
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		// the game's clock stops with the screen
		Timer timer = game.timer;
		controller.pause().stop().destroy();
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 1000));
	}

	@Test
	public void leavingWhileTheGameLoadsClosesQuietly() {
		// the loading task has not built the canvas yet
		ShadowPausedAsyncTask.overrideExecutor(task -> {
		});
		Intent intent = new Intent().putExtra("FREEROLL", 20);
		controller = Robolectric.buildActivity(snakeladder.class, intent).setup();
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void theBoardIsASerpentineOfElevenColumnsAndTwelveRows() throws Exception {
		startGame(false);
		Method rowCol = snakeladder.GameCanvas.class.getDeclaredMethod("getRowCol", int.class);
		rowCol.setAccessible(true);
		// Each triple is cell, row, column. Row 11 is the bottom, with cells 0–10 left to right;
		// row 10 runs 11–21 right to left, and so on up to row 0, where 121 sits at column 10 and
		// 131 at column 0.
		int[][] cells = { { 0, 11, 0 }, { 10, 11, 10 }, { 11, 10, 10 }, { 21, 10, 0 }, { 22, 9, 0 }, { 131, 0, 0 }, { 121, 0, 10 } };
		for (int[] c : cells) {
			int[] rc = (int[]) rowCol.invoke(gc, c[0]);
			assertEquals("row of " + c[0], c[1], rc[0]);
			assertEquals("column of " + c[0], c[2], rc[1]);
		}
	}

	@Test
	public void everySnakeAndLadderEndsOnItsDestination() throws Exception {
		startGame(false);
		// Each pair is a square and where it leads: higher is a ladder, lower a snake, and {20,
		// 20} checks that a plain square stays put.
		int[][] table = { { 16, 28 }, { 17, 6 }, { 19, 39 }, { 26, 3 }, { 30, 50 }, { 41, 61 }, { 43, 21 }, { 47, 25 },
				{ 52, 72 }, { 55, 33 }, { 59, 8 }, { 63, 83 }, { 65, 105 }, { 74, 94 }, { 75, 10 }, { 79, 117 }, { 87, 115 },
				{ 97, 73 }, { 106, 1 }, { 111, 89 }, { 113, 109 }, { 119, 95 }, { 121, 99 }, { 20, 20 } };
		PlayerClass player = player();
		for (int[] t : table) {
			// Cells count from 0, squares from 1.
			player.setCurrentCellPosition(t[0] - 1);
			game.player1Score = t[0];
			gc.checkSnakeLadderPosition(t[0] - 1, 0);
			assertEquals("square " + t[0], t[1], game.player1Score);
			assertEquals(t[1] - 1, player.getCurrentCellPosition());
		}
	}

	@Test
	public void twoBlankFacesCountTwelveAndARollPast132LeavesTheFrog() throws Exception {
		startGame(false);
		PlayerClass player = player();
		// On square 126, a 12 would lead to 138, past the last square 132, so the frog stays.
		player.setCurrentCellPosition(125);
		game.player1Score = 126;
		game.dicerollflag = true;
		game.diceCount = 15;
		// Two blank faces of value 0 count as 12. With the roll flag set and diceCount at 15, this
		// call settles the roll, as the cleared flag below shows.
		game.dice1Val = 0;
		game.dice2Val = 0;
		gc.diceRollrun();
		assertEquals(12, game.finalDiceValue);
		assertFalse(game.dicerollflag);
		assertEquals(125, player.getCurrentCellPosition());
		assertEquals(126, game.player1Score);
		assertFalse(game.gameCompleted);

		// an overshoot with the last free roll still ends the game
		game.freeRoll = 0;
		game.dicerollflag = true;
		game.diceCount = 15;
		gc.diceRollrun();
		assertEquals(125, player.getCurrentCellPosition());
		assertTrue(game.gameCompleted);
	}
}
