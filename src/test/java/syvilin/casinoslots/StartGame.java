package syvilin.casinoslots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (mvn test -Dtest=StartGame): runs GameScreen under Robolectric, the Android
 * host here, until the hub shows, and saves a picture of it to target/hub.png. It does only the
 * host's part: media info for MediaPlayer, the main looper and drawing frames. The tests share
 * these helpers; the test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	/** MediaPlayer answers for every sound as a device would, one second long. */
	static void host() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Draws the activity's window once, as the screen would, after one frame's time on the main looper. */
	static Bitmap frame(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		shadowOf(Looper.getMainLooper()).idle();
		return bitmap;
	}

	/** Draws frames until the condition holds, for at most the given milliseconds. */
	static boolean until(Activity activity, BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			frame(activity);
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(15);
		}
		return condition.getAsBoolean();
	}

	/** Whether the threads started since before that run code of owner have ended within the given milliseconds. */
	static boolean ended(Set<Thread> before, Class<?> owner, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			boolean running = false;
			for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
				if (!before.contains(thread.getKey()))
					for (StackTraceElement frame : thread.getValue())
						running |= frame.getClassName().startsWith(owner.getName());
			if (!running)
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
	}

	@Test
	public void start() throws Exception {
		host();
		GameScreen game = Robolectric.buildActivity(GameScreen.class).setup().get();
		if (!until(game, () -> game.gc != null && game.gc.getParent() != null && game.gc.level.block_3.KeyActivate(), 30000))
			throw new AssertionError("the hub did not show");
		Bitmap hub = frame(game);
		File out = new File("target/hub.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			hub.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("The hub shows: " + out.getAbsolutePath());
	}
}
