/*
 * Robolectric tests that drive GameScreen through its real lifecycle. Each test builds the
 * activity, waits until the hub canvas is attached and block_3 is active, then taps or drags
 * through Touch. It then checks fields, static flags and the intents that were started. Saved
 * progress is seeded by writing progress.xml before the hub starts.
 */
package syvilin.casinoslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	ActivityController<GameScreen> controller;
	GameScreen game;

	@Before
	public void setUp() {
		StartGame.host();
		// Statics outlive each activity, and one test turns sound off, so setUp resets them.
		GameScreen.soundEnable = true;
		snakeladder.coins = 0;
	}

	/** Starts the hub as the launcher does and waits until its blocks have slid into place. */
	void startHub() throws Exception {
		controller = Robolectric.buildActivity(GameScreen.class).setup();
		game = controller.get();
		// An attached canvas alone is not enough; block_3, the last block of page 1, must also be
		// active.
		assertTrue(StartGame.until(game, () -> game.gc != null && game.gc.getParent() != null
				&& game.gc.level.block_3.KeyActivate(), 30000));
	}

	void saveFile(String xml) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), GameScreen.PROGRESS_FILE);
		// Written before startHub so that readProgress finds the file.
		Files.write(file.toPath(), xml.getBytes());
	}

	/**
	 * Theme 2 always holds 7 dollars, so totals come out as dollars1 + 7, for example 47 for 40.
	 */
	static String progress(int themes, int dollars1, int coins1) {
		return "<progress><themeCompleted>" + themes + "</themeCompleted><dolllarCollectionTheme1>" + dollars1
				+ "</dolllarCollectionTheme1><dolllarCollectionTheme2>7</dolllarCollectionTheme2><dolllarCollectionTheme3>0</dolllarCollectionTheme3>"
				+ "<dolllarCollectionTheme4>0</dolllarCollectionTheme4><dolllarCollectionTheme5>0</dolllarCollectionTheme5><dolllarCollectionTheme6>0</dolllarCollectionTheme6>"
				+ "<CoinsCollectionTheme1>" + coins1 + "</CoinsCollectionTheme1><CoinsCollectionTheme2>0</CoinsCollectionTheme2><CoinsCollectionTheme3>0</CoinsCollectionTheme3>"
				+ "<CoinsCollectionTheme4>0</CoinsCollectionTheme4><CoinsCollectionTheme5>0</CoinsCollectionTheme5><CoinsCollectionTheme6>0</CoinsCollectionTheme6></progress>";
	}

	Intent next() {
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void startShowsTheHubAfterTheSplash() throws Exception {
		startHub();
		// The longer side becomes the width whatever the display's orientation.
		assertEquals(800, GameScreen.screenWidth);
		assertEquals(480, GameScreen.screenHeight);
		assertTrue(GameScreen.Theme1Activate);
		assertFalse(GameScreen.Theme2Activate);
		assertSame(game.gc, shadowOf(game).getContentView());
		// Frame 1 is the locked frame of the block sheet, because only theme 1 is open.
		assertEquals(1, game.gc.level.block_2.getFrame());
	}

	@Test
	public void progressIsReadAtStartAndSurvivesARestart() throws Exception {
		saveFile(progress(3, 40, 500));
		startHub();
		assertTrue(GameScreen.Theme3Activate);
		assertFalse(GameScreen.Theme4Activate);
		assertEquals(40, game.gc.level.theme1Dol);
		// 40 from theme 1 plus the fixed 7 from theme 2.
		assertEquals(47, game.gc.level.totalDollarsFromBlocks);
		assertEquals(500, game.gc.score.getScore());

		snakeladder.coins = 30;
		// The pause makes this resume call coinsBack: 500 + 30 = 530, saved at once.
		controller.pause().resume();
		controller.pause().stop().destroy();
		// A new instance rereads the file that coinsBack wrote.
		startHub();
		assertEquals(530, game.themeCoins[0]);
		assertEquals(47, game.gc.level.totalDollarsFromBlocks);
		assertTrue(GameScreen.Theme3Activate);
	}

	@Test
	public void forwardAndBackwardChangePages() throws Exception {
		startHub();
		Touch.tap(game.gc, game.gc.level.forwardButton);
		assertEquals(2, game.gc.level.curScreen);
		// the forward button is not on page 2
		Touch.tap(game.gc, game.gc.level.forwardButton);
		assertEquals(2, game.gc.level.curScreen);
		Touch.tap(game.gc, game.gc.level.backwardButton);
		assertEquals(1, game.gc.level.curScreen);
	}

	@Test
	public void anUnlockedBlockStartsTheGameAndALockedOneNothing() throws Exception {
		startHub();
		Touch.tap(game.gc, game.gc.level.block_2);
		// Theme 2 is locked while themeCompleted is 1, so no activity starts.
		assertNull(next());
		Touch.tap(game.gc, game.gc.level.block_1);
		Intent intent = next();
		assertEquals(snakeladder.class.getName(), intent.getComponent().getClassName());
		assertEquals(20, intent.getIntExtra("FREEROLL", 0));
	}

	@Test
	public void coinsWonComeBackToTheSelectedTheme() throws Exception {
		startHub();
		Touch.tap(game.gc, game.gc.level.block_1);
		// Pause comes first, because onResume adds coins only after a pause.
		controller.pause();
		snakeladder.coins = 74;
		controller.resume();
		assertEquals(74, game.themeCoins[0]);
		assertEquals(74, game.gc.score.getScore());
		assertTrue(game.gc.score.collision);
		assertEquals(74, game.gc.score.point);
		// Cleared, so a second resume would add nothing.
		assertEquals(0, snakeladder.coins);
	}

	/** Presses on the cash-out ball and drags it to the given share of the bar, then lets go unless held. */
	void drag(volumeControl vc, int percent, boolean hold) throws Exception {
		Touch.send(game.gc, MotionEvent.ACTION_DOWN, vc.ballX + vc.ballW / 2, vc.ballY + vc.ballH / 2);
		Touch.send(game.gc, MotionEvent.ACTION_MOVE, vc.cashOutBarX + vc.cashOutBarW * percent / 100, vc.ballY);
		// The expected coins left after the drag: for example, 1000 at 50% is 500. The wait gives
		// doMovements time to convert.
		int coins = vc.totalCoinsStatic * percent / 100;
		assertTrue(StartGame.until(game, () -> vc.totalCoins == coins, 5000));
		if (!hold)
			Touch.send(game.gc, MotionEvent.ACTION_UP, vc.cashOutBarX + vc.cashOutBarW * percent / 100, vc.ballY);
	}

	@Test
	public void dragConvertsCoinsAndAnAlertComesUpBelow100() throws Exception {
		saveFile(progress(1, 0, 1000));
		startHub();
		volumeControl vc = game.gc.vc;
		Touch.tap(game.gc, game.gc.level.tdollarButton);
		assertTrue(game.gc.cashOut);
		drag(vc, 50, false);
		// The 500 coins moved off the bar became 500 dollars.
		assertEquals(500, vc.dollarsAmount);
		assertFalse(vc.totalCoinsZero);

		drag(vc, 5, true);
		// 5% leaves 50 coins, which is below 100.
		assertTrue(vc.totalCoinsZero);
		// the alert slides up while the finger stays on the ball
		assertTrue(StartGame.until(game, () -> vc.alertScreenY == vc.alertY, 5000));
		Touch.send(game.gc, MotionEvent.ACTION_UP, vc.ballX, vc.ballY);
		// confirm does nothing while the alert is up
		Touch.tap(game.gc, vc.confirmX + 1, vc.confirmY + 1);
		assertTrue(game.gc.cashOut);
		Touch.tap(game.gc, vc.alertOkX + 1, vc.alertOkY + 1);
		assertTrue(StartGame.until(game, () -> !vc.totalCoinsZero, 5000));
		// After OK the coins return to 100 and the dollars to 900, still 1000 in all. Nothing is
		// saved without confirm, so themeCoins stays at 1000.
		assertEquals(100, vc.totalCoins);
		assertEquals(900, vc.dollarsAmount);
		assertEquals(1000, game.themeCoins[0]);
	}

	@Test
	public void confirmAddsDollarsAndUnlocksAThemeAtItsPrice() throws Exception {
		saveFile(progress(1, 0, 6000));
		startHub();
		volumeControl vc = game.gc.vc;
		Touch.tap(game.gc, game.gc.level.tdollarButton);
		drag(vc, 20, false);
		Touch.tap(game.gc, vc.confirmX + 1, vc.confirmY + 1);
		assertFalse(game.gc.cashOut);
		// 6000 at 20% keeps 1200 coins and makes 4800 dollars. 4800 + 7 is still under theme 2's
		// price of 5000.
		assertEquals(4800, game.themeDollars[0]);
		assertEquals(1200, game.themeCoins[0]);
		assertFalse(GameScreen.Theme2Activate);

		Touch.tap(game.gc, game.gc.level.tdollarButton);
		drag(vc, 50, false);
		Touch.tap(game.gc, vc.confirmX + 1, vc.confirmY + 1);
		// 1200 at 50% adds 600 dollars: 5400 + 7 = 5407 reaches 5000 but not 10000.
		assertEquals(5400, game.themeDollars[0]);
		assertTrue(GameScreen.Theme2Activate);
		assertFalse(GameScreen.Theme3Activate);
		assertTrue(game.gc.score.collision);
		// a cancelled cash-out changes nothing
		Touch.tap(game.gc, game.gc.level.tdollarButton);
		drag(vc, 50, false);
		Touch.tap(game.gc, vc.cancelX + 1, vc.cancelY + 1);
		assertFalse(game.gc.cashOut);
		// Still the 600 coins left by the last confirm.
		assertEquals(600, game.themeCoins[0]);
	}

	@Test
	public void pauseMenuTogglesSoundAndOpensItsPages() throws Exception {
		startHub();
		pauseScreen ps = game.gc.ps;
		Touch.tap(game.gc, ps.pauseBtn);
		assertTrue(ps.pauseScreen);
		// Waits for the last button in the row before tapping any of them.
		assertTrue(StartGame.until(game, () -> ps.twitButton.KeyActivate(), 5000));
		Touch.tap(game.gc, ps.soundBtn);
		assertFalse(GameScreen.soundEnable);
		assertEquals(1, ps.soundBtn.getFrame());
		Touch.tap(game.gc, ps.mGameButton);
		// The more-games button opens snakeladder.moregameurl as a view intent.
		assertEquals(Uri.parse(snakeladder.moregameurl), next().getData());
		Touch.tap(game.gc, ps.homeBtn);
		assertFalse(ps.pauseScreen);
	}

	@Test
	public void backOpensTheExitPanelAndExitStartsTheAdScreen() throws Exception {
		startHub();
		pauseScreen ps = game.gc.ps;
		game.onBackPressed();
		assertTrue(ps.exitButtonPressed);
		// Taps are ignored until the panel rests exactly on bgX1.
		assertTrue(StartGame.until(game, () -> ps.exitAlertMoveScreenX == ps.bgX1 && ps.exitBtn.KeyActivate(), 5000));
		Touch.tap(game.gc, ps.exitBtn);
		Intent intent = next();
		assertEquals(InterstitialAdActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(InterstitialAdActivity.endAd);
		assertFalse(InterstitialAdActivity.midAd);
		// A second Back closes the panel.
		game.onBackPressed();
		assertFalse(ps.exitButtonPressed);
	}

	@Test
	public void leaderboardGetsTheTotalDollars() throws Exception {
		saveFile(progress(1, 40, 0));
		startHub();
		Touch.tap(game.gc, game.gc.level.lboardButton);
		Intent intent = next();
		assertEquals(LeaderBoardActivity.class.getName(), intent.getComponent().getClassName());
		// 40 + 7, as progress() sets it.
		assertEquals(47, intent.getIntExtra("dollarCol", 0));
	}

	@Test
	public void shareOpensAFacebookShareOfTheGame() throws Exception {
		startHub();
		Touch.tap(game.gc, game.gc.level.fshareButton);
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// getQueryParameter decodes the value, so the raw game URL comes back.
		assertEquals(snakeladder.gameurl, intent.getData().getQueryParameter("u"));
	}

	@Test
	public void infoStartsHelp() throws Exception {
		startHub();
		// The +1 lands inside the half-open box.
		Touch.tap(game.gc, game.gc.infoX + 1, game.gc.infoY + 1);
		assertEquals(HelpScreen.class.getName(), next().getComponent().getClassName());
	}
}
