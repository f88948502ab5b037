/*
 * Shows a black screen with an animated sprite and a "Please Wait..." caption, redrawn by a
 * background thread. setScreenSize must run before LoadinginitScreen, which computes the layout,
 * loads and sizes the bitmap, builds the sprite and starts the thread. The thread waits for the
 * first onDraw, then calls postInvalidate every 100 ms while isRunning holds; lpstop clears that
 * flag and waits for the loop to end. The thread and its callers coordinate through the volatile
 * flags.
 */
package syvilin.casinoslots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

public class LoadingProgressBar extends View {

	int screenWidth;
	int screenHeight;
	CompPosition cp;
	int proX;
	int proY;
	int proW;
	int proH;
	int scaledTextSize;

	volatile boolean isRunning = false;
	volatile boolean firstPaint = false;
	volatile boolean progressThreadCompleted = false;
	int screenWidth1;
	int screenHeight1;
	boolean read = false;
	Bitmap progressBar = null;
	Bitmap help = null;
	private Bitmap content = null;
	Spriteanimated progressBarSprite = null;
	Paint paint = new Paint();
	String loading = null;
	 String procText = "Please Wait...";
	 

	public LoadingProgressBar(Context context) {
		super(context);
	}
	
	public void setScreenSize(int scW , int scH){
		screenWidth = scW;
		screenHeight = scH;
		cp = new CompPosition(screenWidth, screenHeight);
	}
	/**
	 * Needs cp from setScreenSize, or the first call fails with a NullPointerException.
	 * readAllImages must come before initSprite, which hands the bitmap to the sprite, and lpstart
	 * comes last so the thread never redraws before the sprite exists.
	 */
	public void LoadinginitScreen() {

		cp.calcW(15f, "PER");
		proW = cp.getW();
		cp.calcH(proW, "ABS");
		proH = cp.getH();
		
		cp.calcX(screenWidth / 2 - proW / 2, "ABS");
		proX = cp.getX();
		cp.calcY(screenHeight / 2 - proH / 2, "ABS");
		proY = cp.getY();

		cp.calcW(2f, "PER"); 	
		scaledTextSize = cp.getW();

		readAllImages();
		initSprite();
		lpstart();
		
	}

	private void lpstart() {

		firstPaint = false;
		loading = procText;
		isRunning = true;
		progressBarThread();
	}

	/**
	 * Blocks the caller in 10 ms steps while progressThreadCompleted is true, which the thread
	 * keeps only during its redraw loop; clearing loading first makes any later onDraw paint
	 * nothing.
	 */
	public void lpstop() {

		loading = null;
		isRunning = false;
		while (progressThreadCompleted) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
	}

	private void readAllImages() {

		try {
			progressBar = BitmapFactory.decodeResource(this.getResources(), R.drawable.progress);
			// The image is scaled to eight times proW wide and proH high; a decode or resize
			// failure is swallowed, leaving progressBar null or unscaled.
			progressBar = cp.resize(progressBar, (proW * 8), proH);
		} catch (Exception ex) {

		}
	}

	private void initSprite() {

		progressBarSprite = new Spriteanimated(progressBar, screenWidth / 2 - 25, screenHeight / 2 - 25, proW, proH);
	}

	public void onDraw(Canvas g) {

		if (loading != null) {

			if (!firstPaint) {

				screenWidth1 = getWidth();
				screenHeight1 = getHeight();

				firstPaint = true;

				// paint background
				paint.setColor(Color.BLACK);
				paint.setStyle(Paint.Style.FILL);
				g.drawRect(0, 0, screenWidth, screenHeight, paint);

			}

			drawProgress(g);
		}
	}

	private void progressBarThread() {
		
		Thread progressBarthread = new Thread() {
			public void run() {
				
				progress();
			}
		};
		progressBarthread.start();
	}

	private void progress() {

		// Redraws start only after onDraw has run once and set firstPaint; an lpstop before that
		// ends the wait.
		while (!firstPaint && isRunning) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
			}
		}
		progressThreadCompleted = true;
		
		while (isRunning) {
			postInvalidate();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
			}

		}
		progressThreadCompleted = false;

	}

	private void drawProgress(Canvas g) {

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		g.drawRect(0, 0, screenWidth, screenHeight, paint);

		// The position given in initSprite is replaced here on every frame, so proX and proY
		// decide where the sprite appears; nextframe runs after draw, so the sprite's starting
		// frame is shown first.
		progressBarSprite.setPosition(proX, proY);
		progressBarSprite.draw(g);
		progressBarSprite.nextframe();
		
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setTextSize(scaledTextSize);
		g.drawText(procText, (screenWidth / 2 - 20), ( progressBarSprite.getY() + progressBarSprite.getSpriteHeight() + 25), paint);
	}
	
	public void lpnullObjects() {

		if (progressBar != null) {
			progressBar = null;
		}

		if (progressBarSprite != null) {
			progressBarSprite.nullObjects();
			progressBarSprite = null;
		}

		if (paint != null) {
			paint = null;
		}

		if (cp != null) {
			cp = null;
		}
		

	}

}
