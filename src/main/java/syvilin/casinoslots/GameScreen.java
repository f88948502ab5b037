/*
 * Runs the game's hub. onCreate shows a splash and starts LoadingTask, which reads the saved
 * progress and builds MenuCanvas off the UI thread. Once both splash moves have ended, the task
 * puts the canvas on screen and starts the music. MenuCanvas lays out and loads everything in
 * initScreen, then draws and moves it each frame and turns touches into actions. Progress lives in
 * themeCompleted, themeDollars and themeCoins: readProgress fills them, coinsBack and
 * confirmCashOut change them, and saveProgress writes them back after each change. The Theme flags
 * and soundEnable are static, so they outlive any one instance.
 */
package syvilin.casinoslots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.SAXParserFactory;

/**
 * The start: a splash while the hub canvas is built, then the hub with theme select, pause menu,
 * exit panel and cash-out. Every other screen is started from here.
 */
public class GameScreen extends Activity {

	/**
	 * Set once in onCreate for a landscape layout, so screenWidth is always the longer display
	 * side.
	 */
	static int screenWidth, screenHeight;
	static boolean soundEnable = true;
	static boolean freeVersion = true;
	/**
	 * Derived only by setThemes. Flag n is true when themeCompleted >= n, so the unlocked themes
	 * always form a prefix of 1 to 6.
	 */
	static boolean Theme1Activate = true, Theme2Activate = false, Theme3Activate = false,
			Theme4Activate = false, Theme5Activate = false, Theme6Activate = false;

	/**
	 * Kept in the app's private files directory. readProgress reads the values back by the
	 * position in which saveProgress writes them.
	 */
	static final String PROGRESS_FILE = "progress.xml";
	/** The price of each theme in dollars, as Level shows it on a locked block. */
	static final int[] THEME_PRICE = { 0, 5000, 10000, 13000, 16000, 20000 };
	static final String FACEBOOK_PAGE = "https://www.facebook.com/";
	static final String TWITTER_PAGE = "https://twitter.com/";
	static final String FACEBOOK_SHARE = "https://www.facebook.com/sharer/sharer.php?u=";

	private Context ct;
	private StartingProgressBar pb = null;
	MenuCanvas gc = null;
	private LoadingTask loadingTask = null;
	/**
	 * Becomes true only after doInBackground has waited out the splash, and onPostExecute swaps
	 * the view only then.
	 */
	private boolean switchtogame = false;
	/**
	 * Set by onPause, so the first onResume after onCreate returns no coins. Only a resume that
	 * follows a pause calls coinsBack.
	 */
	private boolean paused = false;
	/**
	 * An instance field, unlike soundEnable, so each new GameScreen starts with music unmuted.
	 */
	private boolean musicEnable = true;

	/**
	 * Number of unlocked themes, from 1 to 6. The block at index i opens only when i <
	 * themeCompleted, and THEME_PRICE[themeCompleted] is the price of the next theme.
	 */
	int themeCompleted = 1;
	/**
	 * Index 0 to 5 stands for themes 1 to 6, and themeCoins uses the same indexing. selectedTheme
	 * indexes both arrays.
	 */
	int[] themeDollars = new int[6];
	int[] themeCoins = new int[6];
	/**
	 * Index of the theme last opened from a block. Coins returned by a game and the cash-out both
	 * apply to this theme.
	 */
	int selectedTheme = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ct = this;

		// The hub is landscape, so the longer side of the display is its width.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For example, a 480 x 800 portrait display still gives a width of 800 and a height of
		// 480.
		screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
		screenHeight = Math.min(dm.widthPixels, dm.heightPixels);

		pb = new StartingProgressBar(this);
		pb.pbstart();
		setContentView(pb);

		// The task runs alongside the splash, and gc stays null until doInBackground sets it. That
		// is why Back, resume and pause all check gc before using it.
		loadingTask = new LoadingTask();
		loadingTask.execute(this);
	}

	/**
	 * Reads the 13 values that ParseXml collects. With no file yet only theme 1 is unlocked and
	 * everything is zero.
	 */
	private void readProgress() {
		// With no file, the fields keep their defaults (themeCompleted 1, everything else zero)
		// and only setThemes runs.
		File file = new File(getFilesDir(), PROGRESS_FILE);
		if (file.exists()) {
			try {
				ParseXml px = new ParseXml();
				SAXParserFactory.newInstance().newSAXParser().parse(file, px);
				// The indexes follow saveProgress's write order: 0 is themeCompleted, 1 to 6 are
				// the dollars of themes 1 to 6, and 7 to 12 are their coins.
				themeCompleted = Integer.parseInt(px.fieldValue[0]);
				for (int i = 0; i < 6; i++) {
					themeDollars[i] = Integer.parseInt(px.fieldValue[i + 1]);
					themeCoins[i] = Integer.parseInt(px.fieldValue[i + 7]);
				}
			} catch (Exception e) {
				// A parse or number error is only printed. Values already read stay, the rest keep
				// what they held, and setThemes still runs.
				e.printStackTrace();
			}
		}
		// Runs even without a file, because the static flags can still hold a previous instance's
		// values.
		setThemes();
	}

	/**
	 * Writes the 13 values, one element each, that readProgress gives to ParseXml.
	 */
	void saveProgress() {
		// Builds the whole document in memory and writes it in one go. Every value is an int, so
		// nothing needs escaping.
		StringBuilder xml = new StringBuilder("<progress><themeCompleted>" + themeCompleted + "</themeCompleted>");
		for (int i = 1; i <= 6; i++)
			xml.append("<dolllarCollectionTheme" + i + ">" + themeDollars[i - 1] + "</dolllarCollectionTheme" + i + ">");
		for (int i = 1; i <= 6; i++)
			xml.append("<CoinsCollectionTheme" + i + ">" + themeCoins[i - 1] + "</CoinsCollectionTheme" + i + ">");
		xml.append("</progress>");
		// MODE_PRIVATE replaces any earlier file. The stream is closed even when write fails, and
		// the failure is only printed.
		try (FileOutputStream out = openFileOutput(PROGRESS_FILE, MODE_PRIVATE)) {
			out.write(xml.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setThemes() {
		// All six flags are assigned both ways, so they always mirror the current themeCompleted.
		Theme1Activate = themeCompleted >= 1;
		Theme2Activate = themeCompleted >= 2;
		Theme3Activate = themeCompleted >= 3;
		Theme4Activate = themeCompleted >= 4;
		Theme5Activate = themeCompleted >= 5;
		Theme6Activate = themeCompleted >= 6;
	}

	private void playMusic() {
		// Only soundEnable decides whether the music starts. musicEnable instead mutes and unmutes
		// the player that is already running.
		if (soundEnable)
			gc.bgSoundCommon.runAudioAction(AudioPlayer.PLAY, ct);
	}

	private void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Before the loading task has set gc, Back does nothing. Otherwise the panel's new state is
	 * the opposite of exitButtonPressed, so Back toggles it.
	 */
	@Override
	public void onBackPressed() {
		// Back opens the exit panel, and Back again closes it.
		if (gc != null)
			gc.exitPanel(!gc.ps.exitButtonPressed);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back from a game: its coins go to the selected theme.
		if (paused && gc != null) {
			// Cleared only once the hub exists. After a pause during the splash, paused stays true
			// and the coins wait for a later resume.
			paused = false;
			gc.coinsBack();
			playMusic();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		if (gc != null)
			gc.bgSoundCommon.runAudioAction(AudioPlayer.STOP, ct);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		nullObjects();
	}

	/**
	 * Calls gc.exit first, then releases each part's images, and only then drops the reference.
	 */
	private void nullObjects() {
		if (gc != null) {
			gc.exit();
			gc.level.nullObjects();
			gc.level.themenullObjects();
			gc.ps.nullImage();
			gc.vc.nullImage();
			gc.score.nullObjects();
			gc = null;
		}
		if (pb != null)
			pb = null;
		if (loadingTask != null)
			loadingTask = null;
	}

	/**
	 * The hub canvas. Level draws the theme blocks, pauseScreen the pause menu and the exit panel,
	 * volumeControl the cash-out and Score the selected theme's coins.
	 */
	public class MenuCanvas extends EoCanvas {

		Level level;
		pauseScreen ps;
		volumeControl vc;
		Score score;
		Spriteanimated infoSprite;
		/**
		 * While true, every touch goes to cashOutEvents, and dodraw and doMovements add the
		 * cash-out on top of the hub.
		 */
		boolean cashOut = false;
		int infoX, infoY, infoW, infoH;
		/**
		 * Holds the blocks in theme order, so blocks[i] belongs to themeDollars[i] and
		 * themeCoins[i].
		 */
		Buttons[] blocks;

		public MenuCanvas(Context context) {
			super(context);
		}

		public void setScreenSize(int screenW, int screenH) {
			initScreenSize(screenW, screenH);
		}

		public void initScreen() {
			level = new Level();
			ps = new pauseScreen();
			vc = new volumeControl();
			score = new Score();
			// Level receives the screen size before any position is computed.
			level.initscreenSize(screenWidth, screenHeight);
			// Positions must come before readallImages, because it sizes every bitmap from them.
			initCompPosition();
			readallImages();
			level.initBut();
			ps.initBut();
			vc.setScreenSize(screenWidth, screenHeight);
			// Filled after level.initBut, with block_1 first so that the array index equals the
			// theme index.
			blocks = new Buttons[] { level.block_1, level.block_2, level.block_3, level.block_4, level.block_5, level.block_6 };
			// readProgress runs before the canvas is built, so these arrays already hold the saved
			// values here.
			level.themeWiseDollarDet(themeDollars[0], themeDollars[1], themeDollars[2], themeDollars[3], themeDollars[4], themeDollars[5]);
			score.setcurrentScore(themeCoins[selectedTheme]);
			// The frame follows the static sound setting, which can carry over from an earlier
			// instance.
			ps.soundBtn.setFrame(soundEnable ? 0 : 1);
			setSoundEnable(soundEnable);
			initSoundPlayer();
		}

		/**
		 * Each value is taken by the get call that directly follows its calc call, so these pairs
		 * must stay together and in order.
		 */
		private void initCompPosition() {
			// theme blocks: three a page, sliding in from the left edge
			cp.calcW(26, "PER");
			level.block1ButtonW = cp.getW();
			cp.calcH(42, "PER");
			level.block1ButtonH = cp.getH();
			cp.calcY(30, "PER");
			// All six blocks share one row. Blocks 4 to 6 reuse the X values of blocks 1 to 3,
			// because only one page shows at a time.
			level.block1ButtonY = level.block2ButtonY = level.block3ButtonY = cp.getY();
			level.block4ButtonY = level.block5ButtonY = level.block6ButtonY = cp.getY();
			cp.calcX(6, "PER");
			level.block1ButtonEndX = level.block4ButtonEndX = cp.getX();
			cp.calcX(37, "PER");
			level.block2ButtonEndX = level.block5ButtonEndX = cp.getX();
			cp.calcX(68, "PER");
			level.block3ButtonEndX = level.block6ButtonEndX = cp.getX();

			// each block's dollars: the dollar sign under the block, the digits after it
			cp.calcW(3, "PER");
			level.block_1_noW = cp.getW();
			cp.calcH(8, "PER");
			level.block_1_noH = cp.getH();
			cp.calcY(74, "PER");
			level.block_1_noY = level.block_2_noY = level.block_3_noY = cp.getY();
			level.block_4_noY = level.block_5_noY = level.block_6_noY = cp.getY();
			level.dolleralone_1_X = level.dolleralone_4_X = level.block1ButtonEndX;
			level.dolleralone_2_X = level.dolleralone_5_X = level.block2ButtonEndX;
			level.dolleralone_3_X = level.dolleralone_6_X = level.block3ButtonEndX;
			// The digits start one dollar-sign width to the right of the block's left edge, where
			// the sign itself is drawn.
			level.block_1_noEndX = level.block_4_noEndX = level.block1ButtonEndX + level.block_1_noW;
			level.block_2_noEndX = level.block_5_noEndX = level.block2ButtonEndX + level.block_1_noW;
			level.block_3_noEndX = level.block_6_noEndX = level.block3ButtonEndX + level.block_1_noW;

			// page buttons
			cp.calcW(8, "PER");
			level.forwardBtnW = level.backwardBtnW = cp.getW();
			cp.calcH(12, "PER");
			level.forwardBtnH = level.backwardBtnH = cp.getH();
			cp.calcY(86, "PER");
			level.forwardBtnY = level.backwardBtnY = cp.getY();
			cp.calcX(90, "PER");
			// Start and end X are equal, so the page buttons stay put while the blocks slide.
			level.forwardBtnX = level.forwardBtnEndX = cp.getX();
			cp.calcX(2, "PER");
			level.backwardBtnX = level.backwardBtnEndX = cp.getX();

			// top row: pause, info, total dollars, leaderboard, share
			cp.calcY(2, "PER");
			level.totalDolY = level.lboardButtonY = level.fshareButtonY = infoY = cp.getY();
			cp.calcH(12, "PER");
			level.totalDolH = level.lboardButtonH = infoH = cp.getH();
			cp.calcX(12, "PER");
			infoX = cp.getX();
			cp.calcW(11, "PER");
			infoW = level.lboardButtonW = cp.getW();
			cp.calcX(26, "PER");
			level.totalDolX = level.totalDolEndX = cp.getX();
			cp.calcW(18, "PER");
			level.totalDolW = cp.getW();
			cp.calcX(46, "PER");
			level.dollaralone_tot_X = cp.getX();
			// The total's digits follow its dollar sign by one sign width, as on the blocks.
			level.tDollarsFromBlocksX = level.dollaralone_tot_X + level.block_1_noW;
			cp.calcY(4, "PER");
			level.tDollarsFromBlocksY = cp.getY();
			cp.calcX(70, "PER");
			level.lboardButtonX = level.lboardButtonEndX = cp.getX();
			cp.calcX(83, "PER");
			level.fshareButtonX = level.fshareButtonEndX = cp.getX();

			// the selected theme's coins
			cp.calcX(44, "PER");
			score.ScoreX = cp.getX();
			cp.calcY(86, "PER");
			score.ScoreY = cp.getY();
			cp.calcW(3, "PER");
			score.ScoreW = cp.getW();
			cp.calcH(8, "PER");
			score.ScoreH = cp.getH();

			// pause menu: the bar is always there, the buttons slide along it
			cp.calcX(1, "PER");
			ps.pauseBtnStartX = ps.pauseBtnEndX = cp.getX();
			// The pause button takes the info button's top and height.
			ps.pauseBtnStartY = ps.pauseBtnEndY = infoY;
			cp.calcW(9, "PER");
			ps.pauseBtnW = cp.getW();
			ps.pauseBtnH = infoH;
			cp.calcY(16, "PER");
			ps.bgStartY = ps.bgEndY = cp.getY();
			cp.calcW(100, "PER");
			ps.bgW = cp.getW();
			cp.calcH(12, "PER");
			ps.bgH = cp.getH();
			cp.calcY(17, "PER");
			ps.homeBtnStartY = ps.homeBtnEndY = ps.soundBtnStartY = ps.soundBtnEndY = cp.getY();
			ps.musicBtnStartY = ps.musicBtnEndY = ps.fbBtnStartY = ps.fbBtnEndY = cp.getY();
			ps.mGameBtnStartY = ps.mGameBtnEndY = ps.twitBtnStartY = ps.twitBtnEndY = cp.getY();
			cp.calcW(12, "PER");
			ps.homeBtnW = ps.soundBtnW = ps.musicBtnW = ps.fbBtnW = ps.mGameBtnW = ps.twitBtnW = cp.getW();
			cp.calcH(10, "PER");
			ps.homeBtnH = ps.soundBtnH = ps.musicBtnH = ps.fbBtnH = ps.mGameBtnH = ps.twitBtnH = cp.getH();
			cp.calcX(2, "PER");
			ps.homeBtnEndX = cp.getX();
			cp.calcX(18, "PER");
			ps.soundBtnEndX = cp.getX();
			cp.calcX(34, "PER");
			ps.musicBtnEndX = cp.getX();
			cp.calcX(50, "PER");
			ps.fbBtnEndX = cp.getX();
			cp.calcX(66, "PER");
			ps.mGameBtnEndX = cp.getX();
			cp.calcX(82, "PER");
			ps.twitBtnEndX = cp.getX();

			// exit panel: slides in from the right edge, its buttons after it
			cp.calcX(60, "PER");
			ps.bgX1 = cp.getX();
			cp.calcW(40, "PER");
			ps.bgW1 = cp.getW();
			// The panel reaches bgX1 in about 15 frames. With integer division, if bgX1 were 480
			// on an 800-wide screen, the step would be 21: fifteen steps reach 485, and
			// doMovements snaps the last 5 pixels.
			ps.exitAlertScreenDur = 15;
			ps.exitAlertScreenStep = (screenWidth - ps.bgX1) / ps.exitAlertScreenDur;
			// The three exit-panel buttons start just past the right edge.
			ps.fShareBtnStartX = ps.leaderBoardBtnStartX = ps.exitBtnStartX = screenWidth;
			cp.calcX(66, "PER");
			ps.fShareBtnEndX = ps.leaderBoardBtnEndX = ps.exitBtnEndX = cp.getX();
			cp.calcW(28, "PER");
			ps.fShareBtnW = ps.leaderBoardBtnW = ps.exitBtnW = cp.getW();
			cp.calcH(14, "PER");
			ps.fShareBtnH = ps.leaderBoardBtnH = ps.exitBtnH = cp.getH();
			cp.calcY(32, "PER");
			ps.fShareBtnStartY = ps.fShareBtnEndY = cp.getY();
			cp.calcY(52, "PER");
			ps.leaderBoardBtnStartY = ps.leaderBoardBtnEndY = cp.getY();
			cp.calcY(72, "PER");
			ps.exitBtnStartY = ps.exitBtnEndY = cp.getY();

			// cash-out
			cp.calcX(10, "PER");
			vc.cashOutScrX = cp.getX();
			cp.calcY(10, "PER");
			vc.cashOutScrY = cp.getY();
			cp.calcW(80, "PER");
			vc.cashOutScrW = cp.getW();
			cp.calcH(80, "PER");
			vc.cashOutScrH = cp.getH();
			cp.calcX(20, "PER");
			// The bar, the dollar board and the dollar digits share one left edge.
			vc.cashOutBarX = vc.dollarBoardX = vc.dollarX = cp.getX();
			cp.calcY(45, "PER");
			vc.cashOutBarY = vc.ballY = cp.getY();
			cp.calcW(60, "PER");
			vc.cashOutBarW = vc.cashOutBarW1Static = cp.getW();
			cp.calcH(8, "PER");
			// The bar, the ball and both digit rows use one height.
			vc.cashOutBarH = vc.cashOutBarH1 = vc.ballW = vc.ballH = vc.coinH = vc.dollarH = cp.getH();
			cp.calcX(55, "PER");
			vc.coinBoardX = vc.coinX = cp.getX();
			cp.calcY(18, "PER");
			vc.dollarBoardY = vc.coinBoardY = cp.getY();
			cp.calcW(20, "PER");
			vc.dollarBoardW = vc.coinBoardW = cp.getW();
			cp.calcH(10, "PER");
			vc.dollarBoardH = vc.coinBoardH = cp.getH();
			cp.calcY(30, "PER");
			vc.coinY = vc.dollarY = cp.getY();
			cp.calcW(3, "PER");
			vc.coinW = vc.dollarW = cp.getW();
			cp.calcY(66, "PER");
			vc.cancelY = vc.confirmY = cp.getY();
			cp.calcX(22, "PER");
			vc.cancelX = cp.getX();
			cp.calcX(60, "PER");
			vc.confirmX = cp.getX();
			cp.calcW(18, "PER");
			vc.cancelW = vc.confirmW = cp.getW();
			cp.calcH(12, "PER");
			vc.cancelH = vc.confirmH = cp.getH();
			cp.calcX(25, "PER");
			vc.alertX = cp.getX();
			cp.calcY(55, "PER");
			vc.alertY = cp.getY();
			cp.calcW(50, "PER");
			vc.alertW = cp.getW();
			cp.calcH(30, "PER");
			vc.alertH = cp.getH();
			cp.calcX(44, "PER");
			vc.alertOkX = cp.getX();
			cp.calcY(72, "PER");
			vc.alertOkY = cp.getY();
			cp.calcW(12, "PER");
			vc.alertOkW = cp.getW();
			cp.calcH(10, "PER");
			vc.alertOkH = cp.getH();
		}

		private Bitmap readImage(int id, int w, int h) {
			return resizeImage("", BitmapFactory.decodeResource(getResources(), id), w, h);
		}

		private void readallImages() {
			level.blockBgImage = readImage(R.drawable.hubbg, screenWidth, screenHeight);
			// each block sheet holds the unlocked frame, then the locked one
			level.block_1_Image = readImage(R.drawable.block1, level.block1ButtonW * 2, level.block1ButtonH);
			level.block_2_Image = readImage(R.drawable.block2, level.block1ButtonW * 2, level.block1ButtonH);
			level.block_3_Image = readImage(R.drawable.block3, level.block1ButtonW * 2, level.block1ButtonH);
			level.block_4_Image = readImage(R.drawable.block4, level.block1ButtonW * 2, level.block1ButtonH);
			level.block_5_Image = readImage(R.drawable.block5, level.block1ButtonW * 2, level.block1ButtonH);
			level.block_6_Image = readImage(R.drawable.block6, level.block1ButtonW * 2, level.block1ButtonH);
			level.forwardImage = readImage(R.drawable.next, level.forwardBtnW * 2, level.forwardBtnH);
			level.backwardImage = readImage(R.drawable.back1, level.backwardBtnW * 2, level.backwardBtnH);
			level.tdollarImage = readImage(R.drawable.tdollar, level.totalDolW, level.totalDolH);
			level.lboardImage = readImage(R.drawable.lboard, level.lboardButtonW, level.lboardButtonH);
			level.fshareImage = readImage(R.drawable.share, level.lboardButtonW, level.lboardButtonH);
			level.dolleralone = readImage(R.drawable.dollar, level.block_1_noW, level.block_1_noH);
			// A sheet of ten frames shared by the block dollar sprite and the coin score.
			Bitmap digits = readImage(R.drawable.numbers, level.block_1_noW * 10, level.block_1_noH);
			level.block_1_noSprite = new Spriteanimated(digits, 0, 0, level.block_1_noW, level.block_1_noH);
			score.ScoreSprite = new Spriteanimated(digits, score.ScoreX, score.ScoreY, score.ScoreW, score.ScoreH);
			infoSprite = new Spriteanimated(readImage(R.drawable.info, infoW, infoH), infoX, infoY, infoW, infoH);

			ps.bgImage = readImage(R.drawable.pausebg, ps.bgW, ps.bgH);
			ps.pauseImage = readImage(R.drawable.pause, ps.pauseBtnW, ps.pauseBtnH);
			ps.homeImage = readImage(R.drawable.home, ps.homeBtnW * 2, ps.homeBtnH);
			// sound and music show on in frame 0 and off in frame 1
			ps.soundImage = readImage(R.drawable.sound, ps.soundBtnW * 2, ps.soundBtnH);
			ps.musicImage = readImage(R.drawable.music, ps.musicBtnW * 2, ps.musicBtnH);
			ps.fbImage = readImage(R.drawable.facebook, ps.fbBtnW, ps.fbBtnH);
			ps.mGameImg = readImage(R.drawable.moregames, ps.mGameBtnW, ps.mGameBtnH);
			ps.twitImg = readImage(R.drawable.twitter, ps.twitBtnW, ps.twitBtnH);
			ps.fShareImage = readImage(R.drawable.share, ps.fShareBtnW, ps.fShareBtnH);
			ps.leaderBoardImage = readImage(R.drawable.lboard, ps.leaderBoardBtnW, ps.leaderBoardBtnH);
			ps.exitImage = readImage(R.drawable.exit, ps.exitBtnW, ps.exitBtnH);
			// The panel's height runs from the pause bar's top to the bottom of the screen.
			ps.bgBtnSprite = new Spriteanimated(readImage(R.drawable.panel, ps.bgW1, screenHeight - ps.bgEndY), 0, 0, ps.bgW1, screenHeight - ps.bgEndY);

			vc.cashOutScr = readImage(R.drawable.cashout, vc.cashOutScrW, vc.cashOutScrH);
			vc.cashBoard = readImage(R.drawable.cashboard, vc.dollarBoardW, vc.dollarBoardH);
			vc.coinBoard = readImage(R.drawable.coinboard, vc.coinBoardW, vc.coinBoardH);
			vc.cashOutalertImage = readImage(R.drawable.cashalert, vc.alertW, vc.alertH);
			vc.cancelSprite = new Spriteanimated(readImage(R.drawable.cancel, vc.cancelW, vc.cancelH), 0, 0, vc.cancelW, vc.cancelH);
			vc.confirmSprite = new Spriteanimated(readImage(R.drawable.confirm, vc.confirmW, vc.confirmH), 0, 0, vc.confirmW, vc.confirmH);
			// The bitmap holds two frames side by side, but the sprite shows one frame's width.
			vc.alertOk = new Spriteanimated(readImage(R.drawable.alertok, vc.alertOkW * 2, vc.alertOkH), 0, 0, vc.alertOkW, vc.alertOkH);
			// A second ten-frame sheet at the cash-out digit size, shared by the coin and dollar
			// sprites.
			digits = readImage(R.drawable.numbers, vc.coinW * 10, vc.coinH);
			vc.coins = new Spriteanimated(digits, 0, 0, vc.coinW, vc.coinH);
			vc.dollars = new Spriteanimated(digits, 0, 0, vc.dollarW, vc.dollarH);
		}

		@Override
		public void dodraw(Canvas canvas) {
			// Draw order sets the layering: hub, then pause menu, then exit panel, then cash-out
			// on top.
			level.blockdoPaint(canvas);
			score.dopaint(canvas);
			infoSprite.draw(canvas);
			ps.doPaint(canvas);
			if (ps.exitButtonPressed)
				ps.doPaintSocial(canvas);
			if (cashOut)
				vc.doPaint(canvas);
		}

		@Override
		public void doMovements() {
			level.blockdomovement();
			if (ps.pauseScreen)
				ps.doMovement();
			if (ps.exitButtonPressed) {
				// The panel lands exactly on bgX1 on its last step.
				if (ps.exitAlertMoveScreenX > ps.bgX1) {
					ps.exitAlertMoveScreenX -= ps.exitAlertScreenStep;
					// Snapping when the next step would pass bgX1 makes X land exactly on bgX1.
					// handleUserEvents waits for that exact value before accepting taps.
					if (ps.exitAlertMoveScreenX - ps.exitAlertScreenStep < ps.bgX1)
						ps.exitAlertMoveScreenX = ps.bgX1;
				}
				ps.doMovementSocial();
			}
			// The ball position is turned into coins and dollars every frame while the cash-out is
			// open.
			if (cashOut)
				vc.convertCoinToDollar();
		}

		/**
		 * Opens (true) or closes (false) the exit panel; it slides in from the right edge.
		 */
		void exitPanel(boolean open) {
			ps.exitButtonPressed = open;
			// X is reset on both open and close, so the next opening slides in from screenWidth
			// again.
			ps.exitAlertMoveScreenX = screenWidth;
			ps.reActivate();
		}

		void coinsBack() {
			// Zero or negative coins change nothing and save nothing.
			if (snakeladder.coins > 0) {
				themeCoins[selectedTheme] += snakeladder.coins;
				score.setcurrentScore(themeCoins[selectedTheme]);
				score.FlyingScore(score.ScoreX, score.ScoreY, snakeladder.coins, false);
				// Cleared so that a later resume cannot add the same coins twice.
				snakeladder.coins = 0;
				// Saved at once, so the coins survive if the activity is destroyed.
				saveProgress();
			}
		}

		private boolean inside(Buttons b, int x, int y) {
			return inside(x, y, b.getX(), b.getY(), b.getW(), b.getH());
		}

		private boolean inside(int x, int y, int bx, int by, int bw, int bh) {
			// Uses a half-open box: with bx 10 and bw 5, x values 10 to 14 hit and 15 misses.
			return x >= bx && x < bx + bw && y >= by && y < by + bh;
		}

		private void startLeaderBoard() {
			Intent intent = new Intent(ct, LeaderBoardActivity.class);
			// The total of all six themes' dollars, as themeWiseDollarDet last set it.
			intent.putExtra("dollarCol", level.totalDollarsFromBlocks);
			startActivity(intent);
		}

		private void share() {
			// The game URL is encoded so that its own characters cannot break the sharer query.
			openUrl(FACEBOOK_SHARE + Uri.encode(snakeladder.gameurl));
		}

		/**
		 * Actions come on release; in the cash-out a press takes the ball and a move drags it.
		 */
		@Override
		public void handleUserEvents(UserEvent event) {
			int action = event.getAction();
			int x = event.getX();
			int y = event.getY();
			// The cash-out takes every action, including presses and moves, and nothing beneath it
			// reacts.
			if (cashOut) {
				cashOutEvents(action, x, y);
				return;
			}
			if (action != MotionEvent.ACTION_UP)
				return;
			// While the exit panel is open, no hub or pause button responds.
			if (ps.exitButtonPressed) {
				// Taps are ignored until the panel has fully slid in.
				if (ps.exitAlertMoveScreenX != ps.bgX1)
					return;
				if (inside(ps.fShareBtn, x, y)) {
					share();
				} else if (inside(ps.leaderBoardBtn, x, y)) {
					startLeaderBoard();
				} else if (inside(ps.exitBtn, x, y)) {
					InterstitialAdActivity.endAd = true;
					InterstitialAdActivity.midAd = false;
					startActivity(new Intent(ct, InterstitialAdActivity.class));
				}
			} else if (inside(ps.pauseBtn, x, y)) {
				// Tapping pause again closes the menu. Only opening it restarts the buttons'
				// slide.
				ps.pauseScreen = !ps.pauseScreen;
				if (ps.pauseScreen)
					ps.reActivate();
			} else if (ps.pauseScreen) {
				// While the menu is open, taps go only to pauseEvents and never reach the hub
				// below.
				pauseEvents(x, y);
			} else if (inside(x, y, infoX, infoY, infoW, infoH)) {
				startActivity(new Intent(ct, HelpScreen.class));
			} else if (inside(level.tdollarButton, x, y)) {
				openCashOut();
			} else if (inside(level.lboardButton, x, y)) {
				startLeaderBoard();
			} else if (inside(level.fshareButton, x, y)) {
				share();
			} else if (level.curScreen == 1 && inside(level.forwardButton, x, y)) {
				// Forward counts only on page 1 and backward only on page 2. A tap on the hidden
				// one falls through to the block loop.
				level.curScreen = 2;
			} else if (level.curScreen == 2 && inside(level.backwardButton, x, y)) {
				level.curScreen = 1;
			} else {
				// page 1 holds blocks 1-3 and page 2 blocks 4-6; a locked block does nothing
				for (int i = (level.curScreen - 1) * 3; i < level.curScreen * 3; i++) {
					// For example, on page 2 i runs from 3 to 5, and with themeCompleted 3 all
					// three of those blocks stay locked.
					if (inside(blocks[i], x, y) && i < themeCompleted) {
						selectedTheme = i;
						// The score switches to this theme's coins before the game starts, so
						// coinsBack adds to the right count.
						score.setcurrentScore(themeCoins[i]);
						Intent intent = new Intent(ct, snakeladder.class);
						// Every game started from the hub gets 20 in FREEROLL.
						intent.putExtra("FREEROLL", 20);
						startActivity(intent);
					}
				}
			}
		}

		private void pauseEvents(int x, int y) {
			if (inside(ps.homeBtn, x, y)) {
				ps.pauseScreen = false;
			} else if (inside(ps.soundBtn, x, y)) {
				// Turning sound off stops the player, and turning it on starts it again through
				// playMusic.
				soundEnable = !soundEnable;
				ps.soundBtn.setFrame(soundEnable ? 0 : 1);
				if (soundEnable)
					playMusic();
				else
					bgSoundCommon.runAudioAction(AudioPlayer.STOP, ct);
			} else if (inside(ps.musicBtn, x, y)) {
				// Music only mutes or unmutes the running player and never stops it.
				musicEnable = !musicEnable;
				ps.musicBtn.setFrame(musicEnable ? 0 : 1);
				bgSoundCommon.runAudioAction(musicEnable ? AudioPlayer.UNMUTE : AudioPlayer.MUTE, ct);
			} else if (inside(ps.fbButton, x, y)) {
				openUrl(FACEBOOK_PAGE);
			} else if (inside(ps.mGameButton, x, y)) {
				openUrl(snakeladder.moregameurl);
			} else if (inside(ps.twitButton, x, y)) {
				openUrl(TWITTER_PAGE);
			}
		}

		/**
		 * The selected theme's coins fill the bar; the ball at its end splits them into coins kept
		 * and dollars.
		 */
		private void openCashOut() {
			// Every opening starts again from the saved coins, so an earlier cancelled drag leaves
			// nothing behind.
			vc.totalCoins = themeCoins[selectedTheme];
			vc.getCoins();
			vc.cashOutBarW1 = vc.cashOutBarW1Static;
			// The ball starts at the right end of a full-width bar.
			vc.ballX = vc.cashOutBarX + vc.cashOutBarW1 - vc.ballW;
			vc.dollarsAmount = 0;
			vc.exchanging = false;
			vc.totalCoinsZero = false;
			vc.alertOkPresed = false;
			vc.alertScreenDur = 24;
			// The alert starts just below the bottom edge.
			vc.alertScreenY = screenHeight;
			cashOut = true;
		}

		private void cashOutEvents(int action, int x, int y) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Only a press on the ball starts a drag. Presses elsewhere wait for the release.
				if (inside(x, y, vc.ballX, vc.ballY, vc.ballW, vc.ballH))
					vc.exchanging = true;
				break;
			case MotionEvent.ACTION_MOVE:
				if (vc.exchanging) {
					// Clamped to the bar. With cashOutBarX 160 and a bar 480 wide, x 700 gives 480
					// and x 100 gives 0.
					vc.cashOutBarW1 = Math.max(0, Math.min(vc.cashOutBarW1Static, x - vc.cashOutBarX));
					vc.ballX = vc.cashOutBarX + vc.cashOutBarW1 - vc.ballW;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Any release ends the drag before the buttons are checked.
				vc.exchanging = false;
				// While the too-few-coins alert is up, confirm and cancel are ignored.
				if (vc.totalCoinsZero) {
					// OK shows once the alert rests; the alert then slides back down
					if (vc.alertScreenY == vc.alertY && inside(x, y, vc.alertOkX, vc.alertOkY, vc.alertOkW, vc.alertOkH)) {
						vc.alertOkPresed = true;
						vc.alertScreenDur = 24;
					}
				} else if (inside(x, y, vc.confirmX, vc.confirmY, vc.confirmW, vc.confirmH)) {
					confirmCashOut();
				} else if (inside(x, y, vc.cancelX, vc.cancelY, vc.cancelW, vc.cancelH)) {
					// Cancel only closes the cash-out. Nothing is written, and the next opening
					// rereads themeCoins.
					cashOut = false;
				}
				break;
			}
		}

		/**
		 * The dollars go to the theme and every locked theme whose price the total now reaches is
		 * unlocked.
		 */
		private void confirmCashOut() {
			// Dollars are added to the theme's total, while coins are replaced by what the ball
			// left rather than reduced.
			themeDollars[selectedTheme] += vc.dollarsAmount;
			themeCoins[selectedTheme] = vc.totalCoins;
			score.setcurrentScore(themeCoins[selectedTheme]);
			score.FlyingScore(score.ScoreX, score.ScoreY, vc.dollarsAmount, true);
			// Level's total must be refreshed first, because the unlock loop below reads it.
			level.themeWiseDollarDet(themeDollars[0], themeDollars[1], themeDollars[2], themeDollars[3], themeDollars[4], themeDollars[5]);
			// Example: themeCompleted 1 with a total of 5407. The price 5000 fits, so
			// themeCompleted becomes 2; 10000 does not, so the loop stops. The bound of 6 keeps
			// the index inside THEME_PRICE.
			while (themeCompleted < 6 && THEME_PRICE[themeCompleted] <= level.totalDollarsFromBlocks)
				themeCompleted++;
			setThemes();
			saveProgress();
			cashOut = false;
		}
	}

	/**
	 * Builds the hub canvas and reads the saved progress off the UI thread, then waits for the
	 * splash to finish sliding.
	 */
	private class LoadingTask extends AsyncTask<Context, Void, String> {

		@Override
		protected String doInBackground(Context... params) {
			// Progress is read first, because initScreen uses the dollars and coins.
			readProgress();
			gc = new MenuCanvas(ct);
			gc.setScreenSize(screenWidth, screenHeight);
			gc.initScreen();
			// Polls every 10 ms until both splash moves end, so the hub never appears mid-splash.
			// An interrupt just leads to another poll.
			while (!pb.logoMoveCompleted || !pb.eversharpMoveCompleted) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
			switchtogame = true;
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			if (switchtogame) {
				// onPostExecute runs on the UI thread, which is why the view can be swapped here.
				pb.pbstop();
				pb.pbnullobject();
				pb = null;
				setContentView(gc);
				playMusic();
			}
			cancel(true);
		}
	}
}
