/*
 * Decodes the sound sprite sheet with native graphics and scales it to 40×20 through CompPosition.
 * It then checks that Spriteanimated steps and wraps its frame index and draws only the current
 * frame's pixels, at its position.
 */
package syvilin.casinoslots;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest {

	@Test
	public void aSpriteSheetDecodesAndSpriteanimatedDrawsOneFrame() {
		Bitmap sheet = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.sound);
		assertNotNull(sheet);
		CompPosition cp = new CompPosition(800, 480);
		// At 40×20 the sheet holds two 20×20 frames side by side.
		sheet = cp.resize(sheet, 40, 20);
		// The sprite is drawn at (5, 5); with two frames, nextframe goes 0, 1, then wraps back to
		// 0.
		Spriteanimated sprite = new Spriteanimated(sheet, 5, 5, 20, 20);
		sprite.nextframe();
		assertEquals(1, sprite.getCurrentFrame());
		sprite.nextframe();
		assertEquals(0, sprite.getCurrentFrame());

		Bitmap screen = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
		sprite.setCurrentFrame(1);
		sprite.draw(new Canvas(screen));
		// frame 1 of the sound sheet is the "off" colour, drawn only inside the frame
		assertEquals(sheet.getPixel(22, 2), screen.getPixel(7, 7));
		assertNotEquals(sheet.getPixel(2, 2), screen.getPixel(7, 7));
		// x 30 lies past the frame's right edge at 25, so nothing is drawn there.
		assertEquals(Color.TRANSPARENT, screen.getPixel(30, 7));
	}
}
