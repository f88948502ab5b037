package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A sheet of equal frames side by side. Only the current frame is drawn, at x,y.
 */
public class Spriteanimated {

	private Bitmap sheet;
	private int x, y, frameW, frameH;
	private int currentFrame = 0;
	private int transform = 0;
	private Paint paint = new Paint();

	public Spriteanimated(Bitmap sheet, int x, int y, int frameWidth, int frameHeight) {
		this.sheet = sheet;
		this.x = x;
		this.y = y;
		frameW = frameWidth;
		frameH = frameHeight;
	}

	public void setCurrentFrame(int frame) {
		currentFrame = frame;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	/**
	 * After the last frame the sprite goes back to frame 0.
	 */
	public void nextframe() {
		currentFrame++;
		if (currentFrame >= sheet.getWidth() / frameW)
			currentFrame = 0;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getSpriteWidth() {
		return frameW;
	}

	public int getSpriteHeight() {
		return frameH;
	}

	/**
	 * 0 draws the frame as it is, 1 mirrors it left to right.
	 */
	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void draw(Canvas canvas) {
		Rect src = new Rect(currentFrame * frameW, 0, currentFrame * frameW + frameW, frameH);
		Rect dst = new Rect(x, y, x + frameW, y + frameH);
		if (transform == 1) {
			canvas.save();
			canvas.scale(-1, 1, x + frameW / 2f, y);
			canvas.drawBitmap(sheet, src, dst, paint);
			canvas.restore();
		} else {
			canvas.drawBitmap(sheet, src, dst, paint);
		}
	}

	public void nullObjects() {
		if (sheet != null)
			sheet = null;
		if (paint != null)
			paint = null;
	}
}
