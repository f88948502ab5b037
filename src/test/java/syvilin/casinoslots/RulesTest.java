/*
 * Checks the game's building blocks one at a time, each built directly rather than through an
 * activity. The blocks are CompPosition sizing, Buttons sliding, AudioPlayer actions, the EoCanvas
 * loop and its players, LoadingProgressBar shutdown, AlertBox label placement, ParseXml field
 * collection and volumeControl's coin-to-dollar exchange. Private fields are read by reflection.
 * StartGame.host makes MediaPlayer report one-second media, so players can prepare.
 */
package syvilin.casinoslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules that the game rests on, a group a part. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void compPositionSizesByPercentOrPixels() {
		CompPosition cp = new CompPosition(800, 480);
		// 12.5% of 800 is 100 and 50% of 480 is 240, ABS truncates 7.9 to 7, and 10% of 480 is 48.
		cp.calcX(12.5f, "PER");
		cp.calcY(50, "PER");
		cp.calcW(7.9f, "ABS");
		cp.calcH(10, "PER");
		assertEquals(100, cp.getX());
		assertEquals(240, cp.getY());
		assertEquals(7, cp.getW());
		assertEquals(48, cp.getH());
		// An unknown mode leaves x at 100.
		cp.calcX(30, "OTHER");
		assertEquals(100, cp.getX());
		// resize ignores the aspect ratio: 200×100 becomes 100×100.
		Bitmap resized = cp.resize(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 100, 100);
		assertEquals(100, resized.getWidth());
		assertEquals(100, resized.getHeight());
	}

	@Test
	public void buttonsSlideByAFixedStepAndActivateOnArrival() {
		Bitmap sheet = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		// From x 0 to 300 the button moves 20 per step, so 14 steps reach 280 and the 15th reaches
		// 300 and activates it.
		Buttons right = new Buttons(sheet, 0, 5, 300, 5, 10, 10, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
		for (int i = 0; i < 14; i++)
			right.doMovement();
		assertEquals(280, right.getX());
		assertFalse(right.KeyActivate());
		right.doMovement();
		assertEquals(300, right.getX());
		assertTrue(right.KeyActivate());
		// ReActivate(true) sends the button back to its start and deactivates it.
		right.ReActivate(true);
		assertEquals(0, right.getX());
		assertFalse(right.KeyActivate());

		// an overshoot is clamped to the end
		Buttons left = new Buttons(sheet, 100, 0, 0, 0, 10, 10, "", 0, 0, 0.1f, 30, Buttons.R2LState, false);
		for (int i = 0; i < 3; i++)
			left.doMovement();
		assertEquals(0, left.getX());
		assertTrue(left.KeyActivate());
	}

	/**
	 * mediaPlayer is private in AudioPlayer, so it is read by reflection.
	 */
	static MediaPlayer player(AudioPlayer audio) throws Exception {
		Field f = AudioPlayer.class.getDeclaredField("mediaPlayer");
		f.setAccessible(true);
		return (MediaPlayer) f.get(audio);
	}

	@Test
	public void audioPlayerActions() throws Exception {
		StartGame.host();
		// A CONT player loops, as asserted below.
		AudioPlayer music = new AudioPlayer("music", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsound", R.raw.bgsound);
		music.runAudioAction(AudioPlayer.CREATE, RuntimeEnvironment.getApplication());
		ShadowMediaPlayer shadow = shadowOf(player(music));
		music.runAudioAction(AudioPlayer.PLAY, RuntimeEnvironment.getApplication());
		assertTrue(player(music).isPlaying());
		assertTrue(player(music).isLooping());
		// MUTE drops the volume to 0 and UNMUTE raises it back to 1, read from the shadow's right
		// channel; neither needs a context.
		music.runAudioAction(AudioPlayer.MUTE, null);
		assertEquals(0f, shadow.getRightVolume(), 0f);
		music.runAudioAction(AudioPlayer.UNMUTE, null);
		assertEquals(1f, shadow.getRightVolume(), 0f);
		music.runAudioAction(AudioPlayer.STOP, null);
		assertFalse(player(music).isPlaying());
		// STOP clears isPrepared, so the next PLAY has to prepare the player again.
		assertFalse(music.isPrepared);
		// a stopped player is prepared again before it plays
		music.runAudioAction(AudioPlayer.PLAY, null);
		assertTrue(player(music).isPlaying());

		AudioPlayer effect = new AudioPlayer("up", AudioPlayer.SINGLE, "", R.raw.up);
		effect.runAudioAction(AudioPlayer.CREATE, RuntimeEnvironment.getApplication());
		effect.runAudioAction(AudioPlayer.PLAY, null);
		assertTrue(player(effect).isPlaying());
		assertFalse(player(effect).isLooping());
		// a stopped effect is prepared again before it plays, as a device wants
		shadowOf(player(effect)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		effect.runAudioAction(AudioPlayer.STOP, null);
		assertFalse(player(effect).isPlaying());
		effect.runAudioAction(AudioPlayer.PLAY, null);
		assertTrue(player(effect).isPlaying());
	}

	/** A loop canvas whose steps note their thread, and throw once asked to. */
	static class Loop extends EoCanvas {
		/**
		 * A concurrent set, because the loop thread writes it while the test reads and clears it.
		 */
		final Set<Thread> threads = ConcurrentHashMap.newKeySet();
		/**
		 * volatile so the loop thread sees the test's switch.
		 */
		volatile boolean fail = false;

		Loop() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void doMovements() {
			threads.add(Thread.currentThread());
			if (fail)
				throw new IllegalStateException("a step failed");
		}
	}

	@Test
	public void eoCanvasRunsOneLoopAndExitEndsItAndReleasesThePlayers() throws Exception {
		StartGame.host();
		Loop loop = new Loop();
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// onDraw starts the loop thread, and the sleep lets it step.
		loop.onDraw(canvas);
		Thread.sleep(100);
		// a redraw after stopGame, while the old loop sleeps, leaves one loop
		loop.stopGame();
		loop.onDraw(canvas);
		Thread.sleep(100);
		// Clearing and then waiting 200 ms collects only the threads still stepping; exactly one
		// means no second loop was started.
		loop.threads.clear();
		Thread.sleep(200);
		assertEquals(1, loop.threads.size());

		loop.initSoundPlayer();
		loop.setSoundEnable(true);
		List<MediaPlayer> players = new ArrayList<>();
		// getFields returns public fields, inherited ones included; 15 of them are AudioPlayers.
		for (Field f : EoCanvas.class.getFields())
			if (f.getType() == AudioPlayer.class)
				players.add(player((AudioPlayer) f.get(loop)));
		assertEquals(15, players.size());
		// after the loop has thrown, exit returns
		loop.fail = true;
		Thread.sleep(200);
		// exit runs on its own thread, joined for at most 2 s, so a hang fails the test instead of
		// blocking it.
		Thread exit = new Thread(loop::exit);
		exit.start();
		exit.join(2000);
		assertFalse(exit.isAlive());
		// Every player must be released, which is the END state.
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aLoadingBarStoppedBeforeItsFirstPaintEndsItsThread() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		LoadingProgressBar bar = new LoadingProgressBar(RuntimeEnvironment.getApplication());
		bar.setScreenSize(800, 480);
		bar.LoadinginitScreen();
		// Stopped straight after init, before any paint.
		bar.lpstop();
		assertTrue(StartGame.ended(before, LoadingProgressBar.class, 2000));
	}

	@Test
	public void alertLabelsStandOnTheirButtons() {
		AlertBox alert = new AlertBox(800, 480);
		Bitmap sheet = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		alert.setSprite(new Spriteanimated(sheet, 0, 0, 10, 10), new Spriteanimated(sheet, 0, 0, 10, 10), new Spriteanimated(sheet, 0, 0, 10, 10));
		alert.alertHeader = sheet;
		alert.showAlert("Title", "Message", "Yes", "No");
		Map<String, Float> depth = new HashMap<>();
		// This Canvas records each label's baseline y instead of drawing it.
		alert.dopaint(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				depth.put(text, y);
			}
		});
		// The Yes baseline lies below the button's top, so the label sits on the button, and No
		// shares that baseline.
		assertTrue(depth.get("Yes") > alert.getYesY());
		assertEquals(depth.get("No"), depth.get("Yes"));
	}

	@Test
	public void parseXmlCollectsTheThirteenFields() throws Exception {
		ParseXml px = new ParseXml();
		// With the theme 6 element removed, field 12 is never filled and reads as an empty string.
		String xml = GameScreenTest.progress(4, 250, 1300).replace("<CoinsCollectionTheme6>0</CoinsCollectionTheme6>", "");
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()), px);
		assertEquals("4", px.fieldValue[0]);
		assertEquals("250", px.fieldValue[1]);
		assertEquals("7", px.fieldValue[2]);
		assertEquals("1300", px.fieldValue[7]);
		assertEquals("0", px.fieldValue[11]);
		assertEquals("", px.fieldValue[12]);

		// the white space of an indented file belongs to no element
		ParseXml indented = new ParseXml();
		// The newlines and indentation between elements must not end up in any field, so the
		// values stay 2 and 9.
		String lines = "<progress>\n  <themeCompleted>2</themeCompleted>\n  <CoinsCollectionTheme6>9</CoinsCollectionTheme6>\n</progress>\n";
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(lines.getBytes()), indented);
		assertEquals("2", indented.fieldValue[0]);
		assertEquals("9", indented.fieldValue[12]);
	}

	@Test
	public void cashOutSplitsCoinsAndAlertsBelow100() {
		volumeControl vc = new volumeControl();
		vc.alertY = 320;
		// alertY is set first: the alert later stands at 320, and one 20-pixel step moves it to
		// 340.
		vc.setScreenSize(1280, 800);
		assertEquals(20, vc.alertScreenStep);
		vc.totalCoins = 1000;
		vc.getCoins();
		vc.cashOutBarX = 100;
		vc.ballW = 10;
		vc.cashOutBarW1Static = 200;
		vc.exchanging = true;
		vc.cashOutBarW1 = 150;
		// With the bar 150 of 200 wide, 150/200 of the 1000 coins stay as coins (750) and the
		// other 250 become dollars.
		vc.convertCoinToDollar();
		assertEquals(750, vc.totalCoins);
		assertEquals(250, vc.dollarsAmount);
		assertFalse(vc.totalCoinsZero);

		// A bar of 19 leaves fewer than 100 coins: after 24 calls the total is 90, totalCoinsZero
		// is set and the alert stands at 320.
		vc.cashOutBarW1 = 19;
		for (int i = 0; i < 24; i++)
			vc.convertCoinToDollar();
		assertEquals(90, vc.totalCoins);
		assertTrue(vc.totalCoinsZero);
		assertEquals(320, vc.alertScreenY);

		vc.exchanging = false;
		vc.alertOkPresed = true;
		// With OK pressed, each call moves the alert 20 pixels until the duration runs out. Then
		// the exchange resets to 100 coins and 900 dollars, the bar to 100/1000 of 200 = 20, and
		// the ball to cashOutBarX + ballW = 110.
		vc.alertScreenDur = 24;
		vc.convertCoinToDollar();
		assertEquals(340, vc.alertScreenY);
		for (int i = 0; i < 23; i++)
			vc.convertCoinToDollar();
		assertFalse(vc.alertOkPresed);
		assertFalse(vc.totalCoinsZero);
		assertEquals(100, vc.totalCoins);
		assertEquals(900, vc.dollarsAmount);
		assertEquals(20, vc.cashOutBarW1);
		assertEquals(110, vc.ballX);

		// with fewer than 100 coins in all, OK keeps every coin and makes no dollars
		vc.totalCoins = 60;
		vc.getCoins();
		vc.alertOkPresed = true;
		vc.alertScreenDur = 1;
		vc.convertCoinToDollar();
		assertEquals(60, vc.totalCoins);
		assertEquals(0, vc.dollarsAmount);
		assertEquals(200, vc.cashOutBarW1);
	}
}
