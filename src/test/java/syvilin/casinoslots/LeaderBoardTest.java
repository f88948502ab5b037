/*
 * Tests the leader board activity against a local GraphServer that serves the signed-in profile,
 * with the score service able to fail on request. online writes a profile JSON to a temp file,
 * starts the server on it and points the checkUrl and graphMeUrl system properties at it. save
 * seeds scores through App42, and open builds the activity with a dollarCol extra and waits until
 * its canvas is the content view. The tests then read the global, seven-day and one-day lists and
 * the canvas's counters, tabs, scroll offset and alert. tearDown stops the server, clears both
 * properties and resets any injected failure, so no state carries between tests.
 */
package syvilin.casinoslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.facebook.GraphServer;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

	/**
	 * Null until online runs; tearDown stops it only when it is set.
	 */
	GraphServer graph;
	LeaderBoardActivity board;

	@Before
	public void setUp() {
		StartGame.host();
		GameScreen.screenWidth = 800;
		GameScreen.screenHeight = 480;
	}

	@After
	public void tearDown() {
		if (graph != null)
			graph.stop();
		System.clearProperty("casinoslots.checkUrl");
		System.clearProperty("casinoslots.graphMeUrl");
		// Undoes the 0 or 3 failure count set by the failure test.
		ScoreBoardService.putTestFailure(-1);
	}

	/** Points the settings at the Graph stand-in, signed in as the given profile. */
	void online(String profileJson) throws Exception {
		File profile = File.createTempFile("profile", ".json");
		Files.write(profile.toPath(), profileJson.getBytes());
		graph = new GraphServer(profile);
		// Both URLs point at the same server root; the profile is answered under me?access_token=.
		System.setProperty("casinoslots.checkUrl", graph.url());
		System.setProperty("casinoslots.graphMeUrl", graph.url() + "me?access_token=");
	}

	static void save(String user, int dollars) {
		// Both callbacks ignore the outcome, so a failed save shows up only later, when a rank
		// lookup returns -1. The user string joins name and area with a hyphen, and the test
		// expects Bob-Rome to be listed as Bob.
		App42API.buildScoreBoardService().saveUserScore("CasinoSlot", user, new BigDecimal(dollars), new App42CallBack() {
			public void onSuccess(Object response) {
			}

			public void onException(Exception ex) {
			}
		});
	}

	void open(int dollars) throws Exception {
		// dollarCol carries the dollars the board saves for the signed-in profile.
		board = Robolectric.buildActivity(LeaderBoardActivity.class, new Intent().putExtra("dollarCol", dollars)).setup().get();
		assertTrue(StartGame.until(board, () -> board.lbc != null && shadowOf(board).getContentView() == board.lbc, 20000));
	}

	/**
	 * A linear search of the global list by username; it returns -1 when the user is absent, which
	 * makes a later get throw.
	 */
	int rankOf(String user) {
		for (int i = 0; i < board.globalVector.size(); i++)
			if (board.globalVector.get(i).username.equals(user))
				return i;
		return -1;
	}

	@Test
	public void signedInTheDollarsAreSavedAndTheListsShown() throws Exception {
		save("Bob-Rome", 900);
		online("{\"name\":\"Ann\",\"location\":{\"name\":\"Paris\"}}");
		open(1200);
		LeaderBoardActivity.LeaderBoardCanvas lbc = board.lbc;
		// Ann's 1200 must rank above Bob's 900, so the global list runs from the highest score
		// down.
		assertTrue(rankOf("Ann") >= 0 && rankOf("Ann") < rankOf("Bob"));
		LeaderBoardActivity.GlobalVector ann = board.globalVector.get(rankOf("Ann"));
		assertEquals("Paris", ann.areaName);
		assertEquals("1200", ann.score);
		assertTrue(lbc.topRankDis);
		assertEquals(board.globalVector.size(), lbc.topRankHolders);
		assertEquals(board.sevendaysVector.size(), lbc.sevenDaysRankHolders);
		assertEquals(board.oneDayvector.size(), lbc.oneDayRankHolders);
		// At least two entries: Bob's, saved by this test, and Ann's, saved by open.
		assertTrue(lbc.oneDayRankHolders >= 2);

		// the 7-day tab stands 3% across and 33.3% down, 20% wide and 10% high
		Touch.tap(lbc, 30, 170);
		assertTrue(lbc.sevenDaysRankDis);
		assertFalse(lbc.topRankDis);
		StartGame.frame(board);
		board.onBackPressed();
		assertTrue(board.isFinishing());
	}

	@Test
	public void aProfileWithoutLocationIsSavedByNameAlone() throws Exception {
		online("{\"name\":\"Cy\"}");
		open(300);
		LeaderBoardActivity.GlobalVector cy = board.globalVector.get(rankOf("Cy"));
		// A missing location is stored as the text null.
		assertEquals("null", cy.areaName);
		assertEquals("300", cy.score);
	}

	@Test
	public void offlineTheAlertShowsAndItsOkCloses() throws Exception {
		int port;
		// Binding port 0 takes a free port, and closing the socket leaves no listener there, so
		// the connection check fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		System.setProperty("casinoslots.checkUrl", "http://127.0.0.1:" + port + "/");
		open(100);
		// switchToAlert is private, so it is read by reflection.
		Field alert = LeaderBoardActivity.class.getDeclaredField("switchToAlert");
		alert.setAccessible(true);
		assertTrue(alert.getBoolean(board));
		assertEquals("Network", board.alertBox.title);
		StartGame.frame(board);
		Touch.tap(board.lbc, board.alertBox.OkX + 1, board.alertBox.OkY + 1);
		assertTrue(board.isFinishing());
	}

	@Test
	public void aProfileOrServerFailureShowsTheAlertAndSavesNoNamelessScore() throws Exception {
		// a profile without a name raises the network alert, and nothing is saved or fetched
		online("{\"id\":\"7\"}");
		open(40);
		assertEquals("Network", board.alertBox.title);
		assertTrue(board.globalVector.isEmpty());

		// the save fails, or the one-day list after three answers: the alert shows, with no hang
		graph.stop();
		online("{\"name\":\"Fay\"}");
		// With 0, the save itself fails and every list stays empty. With 3, the save and the
		// global and seven-day fetches succeed before the one-day fetch fails, so the seven-day
		// list is filled.
		for (int answers : new int[] { 0, 3 }) {
			ScoreBoardService.putTestFailure(answers);
			open(60);
			assertEquals("Error", board.alertBox.title);
			assertEquals(answers > 0, board.sevendaysVector.size() > 0);
		}
	}

	@Test
	public void aDragScrollsALongListAndReleaseSnapsItBack() throws Exception {
		// Eight more players make the list taller than the screen, so it can scroll.
		for (int i = 0; i < 8; i++)
			save("Player" + i + "-Town", 10 + i);
		online("{\"name\":\"Dee\",\"location\":{\"name\":\"Oslo\"}}");
		open(5);
		LeaderBoardActivity.LeaderBoardCanvas lbc = board.lbc;
		int x = lbc.thumbX + 10;
		Touch.send(lbc, MotionEvent.ACTION_DOWN, x, 400);
		// A far upward drag is clamped so the list overruns its bottom by at most 30 pixels:
		// -(totalPix - (480 - startOfffSet - 30)).
		Touch.send(lbc, MotionEvent.ACTION_MOVE, x, -5000);
		assertEquals(-(lbc.totalPix - (480 - lbc.startOfffSet - 30)), lbc.curStartY);
		// Release snaps to -(totalPix - 480), leaving the list's end flush with the bottom of the
		// 480-pixel screen.
		Touch.send(lbc, MotionEvent.ACTION_UP, x, 100);
		assertEquals(-(lbc.totalPix - 480), lbc.curStartY);

		Touch.send(lbc, MotionEvent.ACTION_DOWN, x, 100);
		// A far downward drag is clamped 30 pixels past startOfffSet, and release brings it back
		// to startOfffSet.
		Touch.send(lbc, MotionEvent.ACTION_MOVE, x, 50000);
		assertEquals(lbc.startOfffSet + 30, lbc.curStartY);
		Touch.send(lbc, MotionEvent.ACTION_UP, x, 100);
		assertEquals(lbc.startOfffSet, lbc.curStartY);
	}
}
