/*
 * Exercises the help screen and the interstitial ad screen under Robolectric, driving them with
 * the shared StartGame helpers and the Touch helper, which sends taps. StartGame's until draws
 * frames until a condition holds. Each test builds an activity, pumps frames and checks whether it
 * is finishing. The ad tests first snapshot the live threads, so that StartGame.ended watches only
 * the threads the ad screen starts. setUp fixes the static 800×480 screen size, and the After hook
 * turns the test ad off so it does not carry into the next test.
 */
package syvilin.casinoslots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndAdTest {

	@Before
	public void setUp() {
		// The screen size is static and outlives each test, so it is set again before every build.
		GameScreen.screenWidth = 800;
		GameScreen.screenHeight = 480;
		// endAd would end the process when the ad screen closes
		InterstitialAdActivity.endAd = false;
	}

	@After
	public void noAds() {
		AdRequest.putTestAd(false);
	}

	@Test
	public void helpPagesGoForwardAndBackAndHomeCloses() throws Exception {
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class).setup().get();
		// The wait ends once the help canvas exists and is the content view, so no tap lands
		// before loading finishes; 20000 ms is only an upper bound.
		assertTrue(StartGame.until(help, () -> help.hcanvas != null && shadowOf(help).getContentView() == help.hcanvas, 20000));
		HelpScreen.HelpCanvas page = help.hcanvas;
		assertEquals(0, page.HelpScreenCnt);
		// Tapping one pixel inside the next button's corner moves from page 0 to page 1.
		Touch.tap(page, page.nxtX + 1, page.nxtY + 1);
		assertEquals(1, page.HelpScreenCnt);
		// A frame is drawn so the last page is laid out before the previous button is tapped.
		StartGame.frame(help);
		// on the last page next's place holds home, and previous shows
		Touch.tap(page, page.prevX + 1, page.prevY + 1);
		assertEquals(0, page.HelpScreenCnt);
		assertFalse(help.isFinishing());
		Touch.tap(page, page.hmeX1 + 1, page.hmeY1 + 1);
		// isFinishing becomes true because the home tap requested finish.
		assertTrue(help.isFinishing());
	}

	@Test
	public void withNoAdTheLoaderClosesAfterItsFrameLimit() throws Exception {
		// Threads alive before the build are excluded, so ended checks only threads this screen
		// starts.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		InterstitialAdActivity ad = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
		assertTrue(shadowOf(ad).getContentView() instanceof InterstitialAdActivity.ProgressBar);
		// For 2 s the condition never holds, and the screen must still be open afterwards: with no
		// ad it does not close at once.
		StartGame.until(ad, () -> false, 2000);
		assertFalse(ad.isFinishing());
		assertTrue(StartGame.until(ad, ad::isFinishing, 20000));
		assertFalse(ad.adRecived);
		assertTrue(StartGame.ended(before, InterstitialAdActivity.class, 2000));
	}

	@Test
	public void anAdShowsAndItsClosingClosesTheScreen() throws Exception {
		// The After hook turns this off again.
		AdRequest.putTestAd(true);
		InterstitialAdActivity ad = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
		assertTrue(StartGame.until(ad, ad::isFinishing, 5000));
		assertTrue(ad.adRecived);

		// covered by the ad, the loader is never drawn: its threads end with the screen
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		InterstitialAdActivity covered = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
		// idle runs the queued main-looper tasks without drawing a frame, so the loader is never
		// painted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(covered.isFinishing());
		assertTrue(StartGame.ended(before, InterstitialAdActivity.class, 2000));

		// an ad that loads after the loader has closed the screen is not shown
		InterstitialAdActivity late = Robolectric.buildActivity(InterstitialAdActivity.class).create().get();
		late.finish();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(late.adRecived);
	}
}
