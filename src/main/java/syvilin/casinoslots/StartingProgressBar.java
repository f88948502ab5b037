/*
 * Shows a splash screen: a full-size background, a logo sliding down to a stop and a second image
 * sliding left to a stop. Layout and bitmaps are built on the first onDraw, because they need the
 * view size. pbstart starts a thread that waits for that first draw, then every 30 ms calls
 * doMovements and postInvalidate until pbstop clears logoIsRunning. The drawing thread and the
 * movement thread share the position fields and the volatile flags.
 */
package syvilin.casinoslots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class StartingProgressBar extends View {

	CompPosition cp;

	int bgX;
	int bgY;
	int bgW;
	int bgH;

	int logoX;
	int logoY;
	int logoW;
	int logoH;

	int logoStartX;
	int logoStartY;
	int logoEndX;
	int logoEndY;
	int logoMovePer = 0;

	int everSharpMovePer = 0;

	int everSharpX;
	int everSharpY;
	int everSharpW;
	int everSharpH;

	int everSharpStartX;
	int everSharpStartY;
	int everSharpEndX;
	int everSharpEndY;

	int screenheight;
	int screenwidth;
	int progCnt = 0;
	boolean drawProgressTheme = false;
	boolean drawProgressStrTheme = false;

	volatile boolean logoIsRunning = false;
	boolean strIsRunning = false;
	volatile boolean pbfirstPaint = false;
	volatile boolean logoThreadCompleted = false;
	boolean strThreadCompleted = false;
	volatile boolean logoMoveCompleted = false;
	volatile boolean eversharpMoveCompleted = false;

	Bitmap logoScreen = null;
	Bitmap syvilinLogo = null;
	Bitmap everSharp = null;
	Paint paint = new Paint();

	public StartingProgressBar(Context context) {
		super(context);
		drawProgressTheme = true;
		drawProgressStrTheme = true;
	}

	public void pbstart() {
		logoIsRunning = true;
		logoProgressBarThread();
	}

	/**
	 * Blocks the caller in 10 ms steps while logoThreadCompleted is true, which holds only while
	 * the movement loop runs.
	 */
	public void pbstop() {
		logoIsRunning = false;
		drawProgressTheme = false;
		while (logoThreadCompleted) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}

	}

	/**
	 * logoX, logoY, everSharpX and everSharpY are reset to their start points here, so a second
	 * call would restart the slide; logoMovePer and everSharpMovePer are the steps doMovements
	 * applies on each tick.
	 */
	public void comPos(int screenW, int screenH) {

		cp = new CompPosition(screenW, screenH);
		cp.calcX(0f, "PER");
		bgX = cp.getX();

		cp.calcY(0f, "PER");
		bgY = cp.getY();

		cp.calcW(100f, "PER");
		bgW = cp.getW();

		cp.calcH(100f, "PER");
		bgH = cp.getH();

		cp.calcX(35f, "PER");
		logoStartX = cp.getX();

		cp.calcY(-18f, "PER");
		logoStartY = cp.getY();

		cp.calcX(35f, "PER");
		logoEndX = cp.getX();

		cp.calcY(67f, "PER");
		logoEndY = cp.getY();

		logoX = logoStartX;
		logoY = logoStartY;

		cp.calcW(28f, "PER");
		logoW = cp.getW();

		cp.calcH(18f, "PER");
		logoH = cp.getH();

		cp.calcH(3f, "PER");
		logoMovePer = cp.getH();

		cp.calcX(100f, "PER");
		everSharpStartX = cp.getX();

		cp.calcY(83f, "PER");
		everSharpStartY = cp.getY();

		cp.calcX(58f, "PER");
		everSharpEndX = cp.getX();

		cp.calcY(83f, "PER");
		everSharpEndY = cp.getY();

		everSharpX = everSharpStartX;
		everSharpY = everSharpStartY;

		cp.calcW(18f, "PER");
		everSharpW = cp.getW();

		cp.calcH(8f, "PER");
		everSharpH = cp.getH();

		cp.calcW(2f, "PER");
		everSharpMovePer = cp.getW();

	}

	/**
	 * Each bitmap is scaled to the size comPos computed, so comPos must run first; one failure
	 * skips the remaining decodes and leaves the later bitmaps null.
	 */
	public void readAllImages() {

		try {

			logoScreen = BitmapFactory.decodeResource(this.getResources(), R.drawable.logoscreen);
			logoScreen = cp.resize(logoScreen, bgW, bgH);

			syvilinLogo = BitmapFactory.decodeResource(this.getResources(), R.drawable.eoxyslogo);
			syvilinLogo = cp.resize(syvilinLogo, logoW, logoH);

			everSharp = BitmapFactory.decodeResource(this.getResources(), R.drawable.eversharp);
			everSharp = cp.resize(everSharp, everSharpW, everSharpH);

		} catch (Exception ex) {

		}

	}

	public void onDraw(Canvas g) {
		// Layout and images need the view size, so they are built on the first draw. readAllImages
		// depends on cp and the sizes that comPos sets. The flag is set last, so the thread moves
		// nothing before the layout is there.
		if (!pbfirstPaint) {

			screenwidth = getWidth();
			screenheight = getHeight();

			comPos(screenwidth, screenheight);
			readAllImages();

			pbfirstPaint = true;

		}
		g.drawBitmap(logoScreen, bgX, bgY, paint);
		g.drawBitmap(syvilinLogo, logoX, logoY, paint);
		g.drawBitmap(everSharp, everSharpX, everSharpY, paint);
	}

	public int getScreenW() {

		return screenwidth;
	}

	public int getScreenH() {
		return screenheight;
	}

	/**
	 * Each tick moves the logo down by logoMovePer until logoY reaches logoEndY, then snaps it
	 * there and sets logoMoveCompleted; the second image moves left by everSharpMovePer toward
	 * everSharpEndX in the same way. The snap undoes an overshoot: with logoY 90, a step of 20 and
	 * an end of 100, one tick gives 110 and the next sets 100.
	 */
	public void doMovements() {
		if (logoY < logoEndY) {
			logoY = logoY + logoMovePer;
		} else {
			logoY = logoEndY;
			logoMoveCompleted = true;

		}
		if (everSharpX > everSharpEndX) {
			everSharpX = everSharpX - everSharpMovePer;
		} else {
			everSharpX = everSharpEndX;
			eversharpMoveCompleted = true;
		}
	}

	// Custom LogoProgressBar Thread
	public void logoProgressBarThread() {
		Thread progressBarthread = new Thread() {
			public void run() {

				progress();

			}
		};
		progressBarthread.start();
	}

	/**
	 * This wait does not look at logoIsRunning, so the thread leaves it only after the first draw.
	 */
	public void progress() {
		while (!pbfirstPaint)

		{
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				ex.printStackTrace();

			}
		}
		logoThreadCompleted = true;
		while (logoIsRunning) {
			doMovements();
			drawProgressTheme = true;
			postInvalidate();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		logoThreadCompleted = false;

	}

	public void drawLogoProgress(Canvas g) {
		g.drawBitmap(syvilinLogo, logoX, logoY, paint);
	}

	/**
	 * Only the logo reference is dropped; onDraw still draws syvilinLogo, so call this only once
	 * the view no longer draws.
	 */
	public void pbnullobject() {

		if (syvilinLogo != null) {
			syvilinLogo = null;
		}

	}

}
