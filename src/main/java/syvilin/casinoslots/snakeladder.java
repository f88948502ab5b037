/*
 * Runs a one-player snake-and-ladder round on an 11-column, 12-row board in a full-screen
 * activity, where each press of the roll button spends one free roll. onCreate shows a loading
 * view and starts LoadingTask, which builds GameCanvas, computes the layout, loads every bitmap
 * and starts the elapsed-time timer, then puts the canvas on screen, with a top banner in the free
 * version. GameCanvas splits its work between doMovements and dodraw, and both read and write the
 * activity's fields. doMovements animates the dice and walks the red frog square by square,
 * sleeping between steps. dodraw repaints the board, timer, dice, frog and end screen. The round
 * ends on square 132 or when the free rolls run out, and the back key, the back button and the
 * end-screen OK button each store twice the square reached in the static coins before finishing.
 */
package syvilin.casinoslots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class snakeladder extends Activity {

	/**
	 * activity and context both refer to this activity; context is handed to the sound players and
	 * the dialog builder, and activity owns the RelativeLayout built after loading.
	 */
	private Activity activity;
	private GameCanvas gc = null;
	private AdView gameadView = null;
	private RelativeLayout layout = null;
	private RelativeLayout.LayoutParams params;
	private Paint paint=new Paint();
	private Context context;

	int iXPos=0;
	int iconXPos=0;
	int lastXPos=0;
	int iconStep=0;
	int cellGap;

	private Spriteanimated dice1sprite,dice2sprite;
	private Spriteanimated diceVal1Sprite,diceVal2Sprite;
	/**
	 * Cell size and pixel origin of the top-left board cell; a getRowCol result places the frog at
	 * x = cellXref + cellWidth*column and y = cellYref + cellHeight*row.
	 */
	int cellWidth, cellHeight;
	int cellXref,cellYref;
	int dice1Val;
	int dice1X,dice2X;
	int dice2Val;
	/**
	 * Settled total of the two dice, 1 to 12: each die is 0 to 3, and a total of 0 is turned into
	 * 12. It is also the number of squares player1 walks.
	 */
	int finalDiceValue;
	/**
	 * Last square of the board, 11 columns × 12 rows as laid out by getRowCol; a walk is made only
	 * if it does not pass this square, and landing on it ends the round.
	 */
	int targetCellValue=132;
	private PlayerClass player1;
	/**
	 * Counts accepted human rolls since the banner was last reloaded; it goes back to zero at
	 * five.
	 */
	int refreshcnt=0; 

	/**
	 * player1Score is the 1-based square under the human's frog, 0 before the first move.
	 */
	int player1Score=0,player2Score=0;
	int rndVal;


	final int PLAYER1=0;
	final int PLAYER2=1;

	/**
	 * Picks the turn banner and the green highlight; frog movement happens only when this is
	 * PLAYER1.
	 */
	int currentPlayer=PLAYER1;
	int diceCount;
	/**
	 * Raised by a roll-button release or by the hand animation. While it is true, each doMovements
	 * call runs one dice-animation step, and diceRollrun clears it once the roll settles.
	 */
	boolean dicerollflag=false;
	/**
	 * Raised when the frog takes the snake from 106 down to square 1; no code here clears it.
	 */
	boolean positionFlag=false;
	/**
	 * Roll guard: set when the roll button is released and cleared only after diceRollrun has
	 * moved the frog, so taps during a roll are ignored.
	 */
	boolean player1activeRoll=false;
	boolean player2activeRoll=false;
	boolean checkMoveIconTheme=false;
	/**
	 * Rolls made by the human so far; on the third and fifth roll diceRollrun can force the result
	 * to 1.
	 */
	int player1RollCnt;
	int player2RollCnt;

	private Random randgen ;
	private Random rndPlyr ;


	private Spriteanimated greenfrogsprite;
	private Spriteanimated redfrogsprite;
	private Spriteanimated finaldiceValSprite,player1ValSprite,player2ValSprite;
	private Spriteanimated playbutton;
	private Spriteanimated mobilehandsprite,backSprite;

	private Spriteanimated star1Sprite,star2Sprite;

	private Spriteanimated hourSprite,minSprite,secSprite;
	private Spriteanimated coinsSprite;
	boolean paintmobilehand=false;
	boolean paintturnmessage=false,paintgamenotstarts=false,paintgamestarts=false;
	private boolean mobilestarts=false,playerstarts=false;



	int handY,handX,handW,handH,handspritecnt;
	int backX,backY,backW,backH;

	int playY,playX,playW,playH;

	int upY,downY;

	/**
	 * gamebannerAd allows a banner reload every fifth roll. gametoAd is set once the score reaches
	 * 10 or the round ends, and then makes Activityfinish open the interstitial activity.
	 */
	private boolean gamebannerAd=true,gametoAd=false;	
	/**
	 * Set at the end of loading, once gc exists; onPause, onResume and onDestroy test it before
	 * touching gc.
	 */
	private boolean switchtogame = false;
	/**
	 * Once set, dodraw and doMovements return without work, so no frame is drawn and no roll
	 * advances while the activity finishes.
	 */
	private boolean exitPressed = false;

	int targetPosition;
	int changeplayerCount;
	MessageScreen ms;
	private Spriteanimated okSprite;
	int okX,okY,okW,okH;
	private Bitmap headerboard,gameboard,infoboard,diceboard;
	private Bitmap playerturn,mobileturn,transImage;
	int headerboardX,headerboardY,headerboardW,headerboardH;
	int gameboardX,gameboardY,gameboardW,gameboardH;
	int infoboardH,infoboardW,infoboardY,infoboardX;
	int diceboardW,diceboardH,diceboardX,diceboardY,coinsW,coinsH,coinsY,coinsX;
	int greenfrogX,greenfrogY,greenfrogW,greenfrogH;
	int redfrogX,redfrogY,redfrogW,redfrogH;
	int humaniconY,humaniconX,humaniconW,humaniconH;
	int mobileiconY,mobileiconX,mobileiconW,mobileiconH;

	int diceY,textvalY,textvalX;
	int diceW,diceH;
	int dotY,timerY,timerX,timerW,timerH;
	int numH,numW;
	int nextframecnt=0;
	int big,medium,small;
	int headertextY,headertext1X,headertext2X;
	private Bitmap playeronceturn;
	private Bitmap mobileonceturn;
	int turnY,turnX,turnW,turnH;
	int msg1X,msg1Y,msg1W,msg1H;
	int msg2X,msg2Y,msg2W,msg2H;

	int starX,starY,frogX,frogY,starW,starH,greenW,greenH;
	int frogW,frogH,tapX,tapY,tapW,tapH,green1X,green2X,greenY;
	private Bitmap mobileImage,humanImage,greenImage,morebanner;
	private Bitmap playerStart,mobileStart,greenfrog,redfrog;
	private Buttons Okbutton,handImage1,handImage2;
	boolean playerwin=false,mobilewin=false,gameCompleted=false;
	long diffSeconds, diffMinutes, diffHours,HOURS,MINUTES,SECONDS;
	long milliseconds1, milliseconds2, diff ;

	/**
	 * Static, so the value outlives this activity. Each exit through back or OK sets it to
	 * player1Score * 2, for example 114 for square 57.
	 */
	static int coins=0;
	int bannerW,bannerH,bannerX,bannerY;
	boolean gameStarted=false;
	int morebannerX,morebannerY,morebannerW,morebannerH;
	private LoadingTask loadingTask;
	static String moregameurl="https://play.google.com/store/search?q=examplestudio&c=apps";
	static String gameurl="https://play.google.com/store/apps/details?id=com.example.snakeandladder&feature";
	final int UP=0;
	final int DOWN=1;
	/**
	 * Frame counter that dodraw cycles through 0..29. The turn message is drawn on counts 0..20
	 * and hidden on 21..29, which makes it blink.
	 */
	int msgcnt=0;
	boolean dicesound=false,fallingsound=false,upsound=false;
	/**
	 * Holds the last [row, column] pair from getRowCol during player1's walk.
	 */
	int[] retColRow=new int[2];
	Timer timer;
	MyTimerTask timetask;
	private int screenWidth,screenHeight;
	private LoadingProgressBar lp = null;
	private boolean soundEnableVal=false;
	/**
	 * Rolls left, read from the FREEROLL extra. Each accepted roll-button release lowers it by
	 * one, and after a move a value of 0 ends the round.
	 */
	int freeRoll=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature must be requested before any content view is set, which is why the
		// window is set up before the loading view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		activity=this;
		context=this;
		soundEnableVal=GameScreen.soundEnable;
		paintturnmessage=true;
		gameStarted=true;
		// getExtras() is dereferenced directly, so the activity must be started with extras; if
		// the FREEROLL key is missing, getInt returns 0.
		freeRoll=getIntent().getExtras().getInt("FREEROLL");
		System.out.println("FREEROLL=="+freeRoll);

		// Width and height are taken crosswise from GameScreen, so GameScreen's height becomes
		// this screen's width and the reverse.
		screenWidth=GameScreen.screenHeight;
		screenHeight=GameScreen.screenWidth;
		System.out.println("screenWidth=="+screenWidth);
		System.out.println("screenHeight=="+screenHeight);
		// The loading view stays up while LoadingTask builds the canvas off the main thread;
		// onPostExecute replaces it.
		lp = new LoadingProgressBar(this);
		lp.setScreenSize(screenWidth, screenHeight);
		lp.LoadinginitScreen();
		setContentView(lp);

		loadingTask = new LoadingTask();
		loadingTask.execute( this );

		// The banner view is created here, and onPostExecute cannot run on the main thread until
		// onCreate returns, so the free-version layout always finds gameadView built.
		if(GameScreen.freeVersion)
		requestbannerAd();
	}

	/**
	 * Stores the start time in milliseconds1 and runs MyTimerTask every second, starting one
	 * second from now. LoadingTask calls it once, and nullObjects cancels the Timer through
	 * timerStop.
	 */
	public void timerStart(){
		milliseconds1 = Calendar.getInstance().getTime().getTime();
		timer = new Timer();	
		this.timetask = new MyTimerTask();
		timer.schedule(timetask, 1000, 1000);
	}

	public void timerStop(){
		// timer is null until timerStart has run; nullObjects checks for that before calling this.
		timer.cancel();
	}

	/**
	 * While true, it keeps startTimerThread's loop running and stops a second call from starting
	 * another thread.
	 */
	boolean timerFlag = false;

	/**
	 * Start timer thread
	 */

	public void startTimerThread() {


		// Does the same elapsed-time arithmetic as MyTimerTask, on a plain thread that wakes once
		// a second; the flag check lets only the first call start a thread.
		if (timerFlag == false) {
			Thread timer = new Thread() {

				public void run() {
					timerFlag = true;

					while ( timerFlag ) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						/*
						 * Find the difference between Date 1 and Date 2 in hours, mins, secs
						 */
						milliseconds2 = Calendar.getInstance().getTime().getTime();
						// Example: a diff of 3,725,000 ms gives diffSeconds 3725, diffMinutes 62
						// and diffHours 1, so HOURS is 1, MINUTES is 62 % 60 = 2 and SECONDS is
						// 3725 % 60 = 5.
						diff = milliseconds2 - milliseconds1;
						diffSeconds = diff / 1000;
						diffMinutes = diff / (60 * 1000);
						diffHours = diff / (60 * 60 * 1000);
						HOURS=diffHours;
						MINUTES=diffMinutes % 60;
						SECONDS=(diffSeconds) % 60;

					}
				}

			};

			timer.start();

		}
	}




	private void requestbannerAd() {
		// A SMART_BANNER view that onPostExecute adds at the top of the layout and that the roll
		// handler reloads every fifth roll.
		gameadView = new AdView(this);
		gameadView.setAdSize(AdSize.SMART_BANNER);

		gameadView.setAdUnitId("YOUR_AD_UNIT_ID");

		// Adds Listener to gameadView


		gameadView.setAdListener(new AdListener() {

			@Override

			public void onAdFailedToLoad(int errorCode) {

			}



			@Override

			public void onAdLeftApplication() {

			}



			@Override

			public void onAdOpened() {

			}



			@Override

			public void onAdClosed() {

			}



			@Override

			public void onAdLoaded() {

			}

		}); 

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// The canvas is shut down before its fields are cleared below, once loading has built it.
		if(switchtogame)
		gc.Exitgame();
		nullObjects();
	}

	@Override
	public void onBackPressed(){
		// Back ends the round early. The reward is still twice the square reached, and exitPressed
		// stops drawing and movement before the activity finishes.
		coins=player1Score*2;
		exitPressed=true;
		Activityfinish();
	}

	private boolean paused=false;

	@Override
	public void onResume(){
		super.onResume();
		// Music resumes only after a real pause, only with sound on and once loading has built the
		// canvas. The first start happens in LoadingTask.
		if(paused){
			if(soundEnableVal && switchtogame)
			gc.bgSoundSnake.runAudioAction(AudioPlayer.PLAY, getApplicationContext());
			paused=false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		paused=true;
		if(switchtogame)
		gc.bgSoundSnake.runAudioAction(AudioPlayer.STOP, getApplicationContext());
	}


	public void Activityfinish(){

		// finish() is requested first. The interstitial activity is started afterwards only if
		// gametoAd was set during play, with its static midAd flag true and endAd false.
		super.finish();
		if(gametoAd){
			InterstitialAdActivity.midAd=true;
			InterstitialAdActivity.endAd=false;
			Intent ad=new Intent(this,InterstitialAdActivity.class);
			startActivity(ad);
		}
	}

	/**
	 * NullObjects
	 */

	private void nullObjects() {
		// Runs from onDestroy: it destroys the banner, lets each sprite and button release its own
		// data through nullObjects, drops the bitmap references and finally cancels the Timer.
		if (gameadView!=null)
			gameadView.destroy();
		if (layout != null)
			layout = null;
		if (loadingTask != null)
			loadingTask = null;
		if (player1 != null)
			player1 = null;

		if(ms!=null){
			ms.nullObjects();
			ms=null;
		}
		if (paint != null)
			paint = null;
		if (randgen != null)
			randgen = null;
		if (rndPlyr != null)
			rndPlyr = null;

		if (headerboard != null)
			headerboard = null;
		if (gameboard != null)
			gameboard = null;
		if (infoboard != null)
			infoboard = null;
		if (diceboard != null)
			diceboard = null;
		if (playerturn != null)
			playerturn = null;
		if (mobileturn != null)
			mobileturn = null;
		if (playeronceturn != null)
			playeronceturn = null;
		if (mobileonceturn != null)
			mobileonceturn = null;


		if (Okbutton!=null){
			Okbutton.nullObjects();
			Okbutton=null;
		}
		if (handImage1!=null){

			handImage1.nullObjects();
			handImage1=null;
		}
		if (handImage2!=null){

			handImage2.nullObjects();
			handImage2=null;
		}
		if (transImage != null)
			transImage = null;

		if (humanImage != null)
			humanImage = null;
		if (mobileImage != null)
			mobileImage = null;
		if (greenImage != null)
			greenImage = null;

		if (morebanner != null)
			morebanner = null;
		if (playerStart != null)
			playerStart = null;
		if (mobileStart != null)
			mobileStart = null;
		if (greenfrog != null)
			greenfrog = null;
		if (redfrog != null)
			redfrog = null;

		if (dice1sprite != null){
			dice1sprite.nullObjects();
			dice1sprite=null;
		}
		if (dice2sprite != null){
			dice2sprite.nullObjects();
			dice2sprite=null;
		}

		if (mobilehandsprite != null){
			mobilehandsprite.nullObjects();
			mobilehandsprite=null;
		}
		if (redfrogsprite != null){
			redfrogsprite.nullObjects();
			redfrogsprite=null;
		}
		if (greenfrogsprite != null){
			greenfrogsprite.nullObjects();
			greenfrogsprite=null;
		}

		if (playbutton != null){
			playbutton.nullObjects();
			playbutton=null;
		}
		if (okSprite != null){
			okSprite.nullObjects();
			okSprite=null;
		}
		if (hourSprite != null){
			hourSprite.nullObjects();
			hourSprite=null;
		}
		if (minSprite != null){
			minSprite.nullObjects();
			minSprite=null;
		}
		if (secSprite != null){
			secSprite.nullObjects();
			secSprite=null;
		}
		if (finaldiceValSprite != null){
			finaldiceValSprite.nullObjects();
			finaldiceValSprite=null;
		}
		if (diceVal1Sprite != null){
			diceVal1Sprite.nullObjects();
			diceVal1Sprite=null;
		}
		if (diceVal2Sprite != null){
			diceVal2Sprite.nullObjects();
			diceVal2Sprite=null;
		}

		if (player1ValSprite != null){
			player1ValSprite.nullObjects();
			player1ValSprite=null;
		}
		if (player2ValSprite != null){
			player2ValSprite.nullObjects();
			player2ValSprite=null;
		}
		if (star1Sprite != null){
			star1Sprite.nullObjects();
			star1Sprite=null;
		}
		if (star2Sprite != null){
			star2Sprite.nullObjects();
			star2Sprite=null;
		}

		if (timetask != null)
			timetask = null;
		// timer is non-null only if timerStart ran during loading, so this guard decides whether
		// there is a Timer to cancel.
		if (timer != null){
			timerStop();
			timer = null;
		}
	}
	/**
	 * Canvas Class Starts
	 * 
	 * */

	public class GameCanvas extends EoCanvas {
		/**
		 * Constructor
		 * 
		 * @param context
		 */
		public GameCanvas(Context context) {
			super(context);
		}

		public void setScreenSize(int screenW, int screenH, boolean sound){
			// LoadingTask calls this before initScreen, passing the swapped screen size and the
			// sound setting.
			initScreenSize(screenW, screenH);
			setSoundEnable(sound);
		}

		public void initScreen() {
			// The order matters: ms must exist before initCompPosition writes its won-frame sizes,
			// and every position is computed before readallImages scales each bitmap to it.
			ms = new MessageScreen();
			initCompPosition();
			readallImages();
			initSoundPlayer();
			randgen = new Random();
			rndPlyr = new Random();
			player1 = new PlayerClass();

			// The frog starts off the board at cell -1 and stays disabled, so the first roll of n
			// walks cells 0..n-1 and lands on square n.
			player1.setPlayerEnable(false);
			player1.setCurrentX(2);
			player1.setCurrentY(22);
			player1.setCurrentCellPosition(-1);
			
			player1Score = 0;
			player2Score = 0;
			paintgamenotstarts=true;
			initSoundPlayer();
		}


		private void initCompPosition() {
			morebannerX = 0;
			morebannerY = 0;

			// Each size or position comes from a cp.calc* call followed by the matching get*, so
			// every get* must come right after its own calc*.
			cp.calcX(40, "PER");
			coinsX = cp.getX();
			cp.calcY(52, "PER");
			coinsY = cp.getY();
			cp.calcW(4, "PER");
			coinsW = cp.getW();

			cp.calcH(4, "PER");
			coinsH = cp.getH();
		
			cp.calcW(100, "PER");
			morebannerW = cp.getW();
			cp.calcH(15, "PER");
			morebannerH = cp.getH();
			
			cp.calcW(100, "PER");
			headerboardW = cp.getW();
			cp.calcH(5, "PER");
			headerboardH = cp.getH();
			headerboardX=0;
			cp.calcY(10, "PER");
			headerboardY = cp.getY();
			
			cp.calcY(11, "PER");
			greenfrogY = cp.getY();
			cp.calcX(79, "PER");
			greenfrogX = cp.getX();
			cp.calcW(5, "PER");
			greenfrogW = cp.getW();
			cp.calcH(3, "PER");
			greenfrogH = cp.getH();

			cp.calcY(11, "PER");
			redfrogY = cp.getY();
			cp.calcX(15, "PER");
			redfrogX = cp.getX();

			cp.calcW(5, "PER");
			redfrogW = cp.getW();
			cp.calcH(3, "PER");
			redfrogH = cp.getH();

			cp.calcX(23, "PER");
			headertext1X = cp.getX();
			cp.calcX(86, "PER");
			headertext2X = cp.getX();

			cp.calcY(11, "PER");
			headertextY = cp.getY();
			cp.calcX(39, "PER");
			timerX = cp.getX();
			cp.calcY(10, "PER");
			timerY = cp.getY();
			cp.calcY(14, "PER");
			dotY = cp.getY();

			cp.calcH(5, "PER");
			timerH = cp.getH();
			cp.calcW(4, "PER");
			timerW = cp.getW();
			cp.calcH(3, "PER");
			numH = cp.getH();
			cp.calcW(3, "PER");
			numW = cp.getW();

			cp.calcW(100, "PER");
			gameboardW = cp.getW();
			cp.calcH(71, "PER");
			gameboardH = cp.getH();

			gameboardX = 0;
			// The boards stack with no gaps: the gameboard starts where the header ends, the
			// infoboard below the gameboard and the diceboard below the infoboard.
			gameboardY = headerboardY+headerboardH;



			cp.calcW(100, "PER");
			infoboardW = cp.getW();
			cp.calcH(4, "PER");
			infoboardH = cp.getH();
			infoboardX=0;
			infoboardY =gameboardY+gameboardH;
			
			cp.calcW(100, "PER");
			diceboardW = cp.getW();
			cp.calcH(10, "PER");
			diceboardH = cp.getH();
			diceboardX=0;
			diceboardY =infoboardY+infoboardH;

			cp.calcY(91, "PER");
			playY = cp.getY();
			cp.calcX(76, "PER");
			playX = cp.getX();
			cp.calcW(19, "PER");
			playW = cp.getW();
			cp.calcH(8, "PER");
			playH = cp.getH();
		
			cp.calcX(5, "PER");
			backX = cp.getX();
			
			cp.calcW(19, "PER");
			backW = cp.getW();
			cp.calcH(8, "PER");
			backH = cp.getH();
			cp.calcY(91, "PER");
			backY = cp.getY();

			cp.calcW(21, "PER");
			diceW = cp.getW();
			cp.calcH(7.5f, "PER");
			diceH = cp.getH();
			cp.calcX(27, "PER");
			dice1X = cp.getX();
			cp.calcX(54, "PER");
			dice2X = cp.getX();
			cp.calcY(88, "PER");
			diceY = cp.getY();

			cp.calcX(47, "PER");
			textvalX = cp.getX();
			cp.calcY(96, "PER");
			textvalY = cp.getY();

			cp.calcW(9, "PER");
			cellWidth = cp.getW();
			cp.calcH(6, "PER");
			cellHeight = cp.getH();

			cp.calcX(1, "PER");
			cellXref = cp.getX();
			cp.calcY(15, "PER");
			cellYref = cp.getY();

			cp.calcY(92, "PER");
			handY = cp.getY();
			cp.calcX(80, "PER");
			handX = cp.getX();
			cp.calcW(10, "PER");
			handW = cp.getW();
			cp.calcH(10, "PER");
			handH = cp.getH();

			cp.calcW(10, "PER");
			frogW = cp.getW();
			
			cp.calcH(5, "PER");
			frogH = cp.getH();
			cp.calcY(80, "PER");

			frogY = cp.getY();
			cp.calcX(0, "PER");
			frogX = 0;
			cp.calcW(15, "PER");

			starW = cp.getW();
			cp.calcH(15, "PER");
			// starH copies starW, so the star strip is scaled to square frames.
			starH = starW;
			cp.calcY(78, "PER");
			starY = cp.getY();
			cp.calcX(0, "PER");
			starX = 0;

			cp.calcY(87, "PER");
			turnY = cp.getY();
			cp.calcX(7, "PER");
			turnX = cp.getX();


			cp.calcW(35, "PER");
			turnW = cp.getW();
			cp.calcH(2, "PER");
			turnH = cp.getH();


			cp.calcW(80, "PER");
			msg1W = cp.getW();
			cp.calcW(60, "PER");
			msg2W = cp.getW();

			cp.calcH(10, "PER");
			msg1H = cp.getH();
			cp.calcH(6, "PER");
			msg2H = cp.getH();

			cp.calcY(50, "PER");
			msg1Y = cp.getY();
			cp.calcY(50, "PER");
			msg2Y = cp.getY();

			cp.calcX(10, "PER");
			msg1X = cp.getX();
			cp.calcX(10, "PER");
			msg2X = cp.getX();

			cp.calcX(0, "PER");
			bannerX = cp.getX();
			cp.calcY(30, "PER");
			bannerY = cp.getY();
			cp.calcH(15, "PER");
			bannerH = cp.getH();
			cp.calcW(100, "PER");
			bannerW = cp.getW();

			cp.calcY(110, "PER");
			downY = cp.getY();
			cp.calcY(-10, "PER");
			upY = cp.getY();


			cp.calcX(40, "PER");
			tapX = cp.getX();

			cp.calcY(60, "PER");
			tapY = cp.getY();
			cp.calcW(10, "PER");
			tapW = cp.getW();
			cp.calcH(10, "PER");
			// tapH copies tapW, which makes the start-tap hit box square.
			tapH = tapW;

			cp.calcW(4, "PER");
			small = cp.getW();
			cp.calcW(5, "PER");
			medium = cp.getW();
			cp.calcW(6, "PER");
			big = cp.getW();

			cp.calcX(40, "PER");
			okX = cp.getX();
			cp.calcY(58, "PER");

			okY = cp.getY();
			cp.calcW(15, "PER");
			okW = cp.getW();
			cp.calcH(15, "PER");
			// okH copies okW, so the OK sprite frames are square.
			okH = okW;


			cp.calcH(30, "PER");
			ms.wonH = cp.getH();
			cp.calcW(80, "PER");
			ms.wonW = cp.getW();
			// The won frame is centred: x is half the screen width minus half the frame width, and
			// y is worked out the same way from the heights.
			cp.calcX(screenWidth / 2 - ms.wonW / 2, "ABS");
			ms.wonX = cp.getX();
			cp.calcY(screenHeight / 2 - ms.wonH / 2, "ABS");
			ms.wonY = cp.getY();

			cp.calcX(6, "PER");
			humaniconX =cp.getX();
			cp.calcY(10.9f, "PER");
			humaniconY = cp.getY();
			cp.calcW(5, "PER");
			humaniconW = cp.getW();
			cp.calcH(3.7f, "PER");
			humaniconH = cp.getH();

			cp.calcX(69, "PER");
			mobileiconX = cp.getX(); 
			cp.calcY(10.9f, "PER");
			mobileiconY = cp.getY();
			cp.calcW(4, "PER");
			mobileiconW = cp.getW();
			cp.calcH(3.7f, "PER");
			mobileiconH = cp.getH();

			cp.calcX(3, "PER");
			green1X = cp.getX();
			cp.calcX(66.7f, "PER");
			green2X = cp.getX();
			cp.calcY(10.8f, "PER");
			greenY = cp.getY();


			cp.calcW(9, "PER");
			greenW = cp.getW();
			cp.calcH(3.6f, "PER");
			greenH = cp.getH();



		}



		private void readallImages() {

			// Each bitmap is decoded from resources and then replaced by resizeImage's result at
			// the size set in initCompPosition. Sprite strips are scaled to a whole number of
			// frame widths.
			headerboard = BitmapFactory.decodeResource(getResources(),
					R.drawable.headerboard);

			headerboard = resizeImage("headerboard",
					headerboard, headerboardW, headerboardH);

			transImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.trans1);
			transImage = resizeImage("transImage",
					transImage, screenWidth,screenHeight);

			mobileImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mobile);
			mobileImage = resizeImage("mobileimage",
					mobileImage, mobileiconW, mobileiconH);

			humanImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.human);
			
			humanImage = resizeImage("humanimage",
					humanImage, humaniconW, humaniconH);

			greenImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.green);
			greenImage = resizeImage("greenImage",
					greenImage,greenW,greenH);

			gameboard = BitmapFactory.decodeResource(getResources(), R.drawable.gameboard);
			gameboard = resizeImage("gameboard", gameboard,gameboardW,gameboardH);
			
			infoboard = BitmapFactory.decodeResource(getResources(), R.drawable.infoboard);
			infoboard = resizeImage("diceboard", infoboard,infoboardW,infoboardH);
			
			diceboard = BitmapFactory.decodeResource(getResources(), R.drawable.diceboard);
			diceboard = resizeImage("diceboard", diceboard,diceboardW,diceboardH);

			Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.dice);
			// Four die widths, matching the four values 0..3 that nextInt(4) stores as the current
			// frame; both dice share this strip.
			bmp = resizeImage("dice", bmp,diceW*4,diceH);
			dice1sprite = new Spriteanimated(bmp,dice1X,diceY,diceW,diceH);
			dice2sprite = new Spriteanimated(bmp,dice2X,diceY,diceW,diceH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.roll);
			bmp = resizeImage("playbutton", bmp,playW*2,playH);
			playbutton = new Spriteanimated(bmp,playX,playY,playW,playH);


			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.back);
			bmp = resizeImage("back", bmp,backW*2,backH);
			backSprite = new Spriteanimated(bmp,backX,backY,backW,backH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.handsprite);

			bmp = resizeImage("handsprite", bmp,handW*3,handH);
			mobilehandsprite = new Spriteanimated(bmp,0,0,handW,handH);
			// handImage1 is built to run from y = screenHeight up to handY (B2TState), and
			// handImage2 from x = screenWidth/2 across to handX (L2RState); paintMobilehand plays
			// them in that order.
			handImage1 = new Buttons(bmp,screenWidth/2,screenHeight,screenWidth/2,handY,handW,handH,"",0,0,1.0f,30,Buttons.B2TState,false);
			handImage2 = new Buttons(bmp,screenWidth/2,handY,handX,handY,handW,handH,"",0,0,1.0f,30,Buttons.L2RState,false);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.redsprite);
			bmp = resizeImage("redfrog", bmp,frogW*5,frogH);
			redfrogsprite = new Spriteanimated(bmp,frogX,frogY,frogW,frogH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.greensprite);
			bmp = resizeImage("greenfrog", bmp,frogW*5,frogH);
			greenfrogsprite = new Spriteanimated(bmp,frogX,frogY,frogW,frogH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.star);
			bmp = resizeImage("star", bmp,starW*5,starH);

			star1Sprite = new Spriteanimated(bmp,starX,starY,starW,starH);
			star2Sprite = new Spriteanimated(bmp,starX,starY,starW,starH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.ok);
			bmp = resizeImage("okBtnImage", bmp,okW*2,okH);
			okSprite = new Spriteanimated(bmp,okX,okY,okW,okH);

			// The OK strip also backs Okbutton, which starts 200 pixels below the bottom of the
			// screen and targets tapY; dodraw paints it only while the round has not started.
			Okbutton = new Buttons(bmp,tapX,screenHeight + 200,tapX,tapY,okW,okH,"",0,0,1.5f,30,Buttons.B2TState,false);

			ms.playerwon = BitmapFactory.decodeResource(getResources(),R.drawable.playerwonframe);
			ms.playerwon = resizeImage("ms.playerwon", ms.playerwon, ms.wonW, ms.wonH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.singledigits);
			// Ten digit widths, because paintTimerVal uses each digit 0..9 as the frame index.
			bmp = resizeImage("hour",bmp,timerW*10,timerH);

			hourSprite = new Spriteanimated(bmp,timerX,timerY,timerW,timerH);
			minSprite = new Spriteanimated(bmp,timerX,timerY,timerW,timerH);
			secSprite = new Spriteanimated(bmp,timerX,timerY,timerW,timerH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.no);
			bmp = resizeImage("diceval",bmp,numW*10,numH);
			finaldiceValSprite = new Spriteanimated(bmp,textvalX,textvalY,numW,numH);
			diceVal1Sprite = new Spriteanimated(bmp,textvalX,textvalY,numW,numH);
			diceVal2Sprite = new Spriteanimated(bmp,textvalX,textvalY,numW,numH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.numbers);
			bmp = resizeImage("playerval", bmp,numW*10,numH);
			player1ValSprite = new Spriteanimated(bmp,headertext1X,headertextY,numW,numH);
			player2ValSprite = new Spriteanimated(bmp,headertext2X,headertextY,numW,numH);

			bmp = BitmapFactory.decodeResource(getResources(),R.drawable.numbers);
			bmp = resizeImage("coinsval", bmp,coinsW*10,coinsH);
			coinsSprite = new Spriteanimated(bmp,coinsX,coinsY,coinsW,coinsH);

			playerturn = BitmapFactory.decodeResource(getResources(),
					R.drawable.playerturn);
			playerturn = resizeImage("playerturn",
					playerturn, turnW,turnH);
			mobileturn = BitmapFactory.decodeResource(getResources(),
					R.drawable.mobileturn);
			mobileturn = resizeImage("mobileturn",
					mobileturn, turnW,turnH);

			playeronceturn = BitmapFactory.decodeResource(getResources(),
					R.drawable.playeronce);
			playeronceturn = resizeImage("playeronceturn",
					playeronceturn, turnW*2,turnH);
			mobileonceturn = BitmapFactory.decodeResource(getResources(),
					R.drawable.mobileonce);
			mobileonceturn = resizeImage("mobileonceturn",
					mobileonceturn, turnW*2,turnH);


			playerStart = BitmapFactory.decodeResource(getResources(),
					R.drawable.playerstarts);
			playerStart = resizeImage("playerStart",
					playerStart,msg1W, msg1H);

			mobileStart = BitmapFactory.decodeResource(getResources(),
					R.drawable.mobilestarts);
			mobileStart = resizeImage("mobileStart",
					mobileStart,msg1W, msg1H);

			greenfrog = BitmapFactory.decodeResource(getResources(),
					R.drawable.froggreen);
			greenfrog = resizeImage("greenfrog",
					greenfrog,greenfrogW, greenfrogH);

			redfrog = BitmapFactory.decodeResource(getResources(),
					R.drawable.frogred);
			redfrog = resizeImage("redfrog",
					redfrog,redfrogW, redfrogH);

			morebanner = BitmapFactory.decodeResource(getResources(),

					R.drawable.morebanner);

			morebanner = resizeImage("morebanner",
					morebanner, morebannerW, morebannerH);

		}

		private void playdiceSound() {
			// With sound on, CREATE is sent while dicesound is false and PLAY always follows;
			// playfallingSound and playupSound below follow the same pattern with their own flags.
			if(soundEnableVal){
			if (!dicesound) {

				DiceRotationSound.runAudioAction(AudioPlayer.CREATE, context);

			}
			DiceRotationSound.runAudioAction(AudioPlayer.PLAY, context);
			}
		}


		private void playfallingSound() {
			if(soundEnableVal){
			if (!fallingsound) {

				FallingSound.runAudioAction(AudioPlayer.CREATE, context);

			}
			FallingSound.runAudioAction(AudioPlayer.PLAY, context);
			}
		}


		private void playupSound() {
			if(soundEnableVal){
			if (!upsound) {

				UpSound.runAudioAction(AudioPlayer.CREATE, context);

			}
			UpSound.runAudioAction(AudioPlayer.PLAY, context);
			}
		}

		
		@Override
		public void dodraw(Canvas canvas) {
			if(!exitPressed){

				// The draw order sets the layering: background and timer first, then dice and
				// their boards, the blinking turn message, the hand and the frog with its star,
				// and the end screen on top.
				paintBackground(canvas);
				paintTimer(canvas);

				paintdice(canvas);

				if (msgcnt<= 20) {
					paintplayerturnmessage(canvas);
				}
				paintMobilehand(canvas);
				paintfrog(canvas);
				// A dimming overlay with the OK button, shown only while the round has not started
				// and is not finished.
				if (!gameStarted && !gameCompleted){
					canvas.drawBitmap(transImage, 0, 0, paint);
					Okbutton.doPaint(canvas);  
				}
				
				if(gameCompleted){
					// Once the round is complete, each frame marks the interstitial as due, draws
					// the result and the OK sprite, and calls pauseGame; close() resumes the game
					// when OK is released.
					if(!gametoAd){
						gametoAd=true;
					}
					
					ms.doDraw(canvas,mobilewin,playerwin);
					// The digits drawn here are player1Score, not the doubled coins value.
					paintCoinsVal(Integer.toString(player1Score),canvas,coinsSprite,coinsX,coinsY,coinsW);
					paintSprite(canvas,okSprite,okX,okY);
					pauseGame();
				}
				msgcnt++;
				if (msgcnt >= 30){
					msgcnt = 0;
				}
			}


		}

		@Override
		public void doMovements() {
			if(!exitPressed){			

				// diceRollrun sleeps on the calling thread, so one roll takes about 15 × 100 ms of
				// animation, plus a 1 s pause and 500 ms for each square walked.
				startRollTrigger();
				Okbutton.doMovement();
				if(paintmobilehand){

					// The hand slides in two stages: handImage2 moves only after handImage1
					// reports KeyActivate.
					handImage1.doMovement();
					if(handImage1.KeyActivate()){
						handImage2.doMovement();
					}
				}

			}

		}


		private void player1() {
			//player 1 dice val assign

			if ((currentPlayer == PLAYER1)&& (player1.getPlayerEnable() == false)) {
				player1.setPlayerEnable(true);
				player1.setPlayerScore(finalDiceValue);
			}
			if (player1.getPlayerEnable() == true && currentPlayer == PLAYER1) {

				// Squares left after this roll. On square 128 (cell 127) a roll of 4 gives 132 -
				// (127+1+4) = 0, an exact finish; a roll of 6 gives -2, so the frog stays put.
				targetPosition=targetCellValue-(player1.getCurrentCellPosition()+1+finalDiceValue);
				if(targetPosition>=0){
					player1.setPlayerScore(finalDiceValue);	
					// The walk starts one cell past the current one. Each step moves the frog,
					// updates the 1-based score and sleeps 500 ms so the redraw shows every
					// square.
					int startPos=player1.getCurrentCellPosition()+1;
					int endPos=startPos+player1.getPlayerScore()-1;


					for(int i=startPos;i<=endPos;i++){							
						retColRow=getRowCol(i);
						int rno=retColRow[0]; 
						int cno=retColRow[1];
						player1.setCurrentX(cellXref+cellWidth*cno);
						player1.setCurrentY((cellHeight*rno)+cellYref);
						player1.setCurrentCellPosition(i);

						player1Score = player1.getCurrentCellPosition() + 1;
						postInvalidate();
						try {
							Thread.sleep(500);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}

					}

					// Snakes and ladders are checked only on the square where the walk ends.
					checkSnakeLadderPosition(player1.getCurrentCellPosition(),PLAYER1);
				}

				// Reaching 132 exactly or using the last free roll ends the game with the player
				// as winner, also when that roll overshoots. This runs after the snake or ladder
				// move, so the square reached there counts.
				if((player1Score==targetCellValue)||(freeRoll==0)){
					gameCompleted=true;
					playerwin=true;
					mobilewin=false;
					
				}
			}

		}

		/**
		 * Maps a 0-based cell to a screen [row, column] on a serpentine board. The row counts down
		 * from 11 at the bottom, and on even rows the columns run right to left. Examples: 0 gives
		 * [11,0], the bottom-left cell; 11 gives [10,10], the right end of the next row up; 131
		 * gives [0,0], the top-left cell.
		 */
		private int[] getRowCol(int val){
			int[] arrVal=new int[2];
			int temp=val/11;
			// The % 12 keeps the row in range, so a cell of 132 or more would wrap back to the
			// bottom row.
			int rowIdx=temp%12;
			rowIdx=11-rowIdx;
			int colIdx=val%11;
			if(rowIdx % 2 ==0){
				colIdx=10-colIdx;
			}
			arrVal[0]=rowIdx;
			arrVal[1]=colIdx;
			return arrVal;
		}


		/**
		 * Start roll trigger
		 */
		private void startRollTrigger() {


			diceRollrun();

		}

		/**
		 * Roll the run
		 */
		public void diceRollrun() {

			if (dicerollflag == true) {
				// The first 15 calls after a roll starts pick random faces and redraw, 100 ms
				// apart; the next call settles the result.
				if (diceCount < 15) {
					dice1Val = randgen.nextInt(4);
					dice2Val = randgen.nextInt(4);
					postInvalidate();
					try {
						Thread.sleep(100);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}

					diceCount++;
				} else { // stop rolling dice and show values
					

					finalDiceValue = dice1Val + dice2Val;
					// Two dice showing 0 count as 12, so totals run from 1 to 12 with no 0.
					if (finalDiceValue==0){
						finalDiceValue = 12;
					}

					
					// rndVal is redrawn only on the third roll. If it is 0 and both scores are
					// still 0, that roll is forced to 1 by showing dice 0 and 1.
					if(player1RollCnt==3){
						rndVal=rndPlyr.nextInt(2);
					}
					
					if(player1RollCnt==3 && player1Score==0 && player2Score==0 && rndVal==0){
						dice1Val = 0;
						dice2Val = 1;
						finalDiceValue =1;
					}
					
					// A fifth roll with player1Score still at 0 is forced to 1.
					if(player1RollCnt==5 && player1Score==0){
						dice1Val = 0;
						dice2Val = 1;
						finalDiceValue =1;
					}

					// The flag and counter are reset before player1 walks, so redraws during the
					// walk show the settled two-digit total instead of the rolling display.
					dicerollflag = false;
					diceCount = 0;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}

					// This blocks until the walk and any snake or ladder move have finished.
					player1();

					
					// After the human's move the roll guard is released and the turn message
					// restarts at the start of its blink cycle; the first finished roll also sets
					// playerstarts and paintgamestarts.
					if (currentPlayer == PLAYER1) {
						if(player1activeRoll==true){
						currentPlayer = PLAYER1;
						
						if(!playerstarts){
						playerstarts=true;
						paintgamestarts=true;
						}
						msgcnt=0;
						paintturnmessage=true;
						player1activeRoll=false;
						player2activeRoll=false;
						
					}
					}
				}
			}

			// Reaching square 10 or more marks the interstitial as due on exit; this is checked on
			// every doMovements call.
			if (player1.getPlayerEnable()==true)
				if (player1Score>=10 && !gametoAd){
					gametoAd=true;
					
					
				}



		}

		public void checkSnakeLadderPosition(int curPosition,int player){
			int[] destCellTravelPath=new int[32];
			int destCellPos=0;
			boolean cellMoveEnable=false;
			int score=curPosition+1;
			
			// The sound is chosen by the 1-based square: squares that lead upward play the up
			// sound, and squares that lead down play the falling sound.
			if (score == 16||score == 19||score == 30||score == 41||score == 52||score == 63||score == 65||score == 74||score == 79||score == 87) {
				playupSound();
  			}
			else if (score == 17||score == 26||score == 43 ||score == 47||score == 55||score == 59||score == 75||score == 97 ||score == 106||score == 111||score == 113||score == 119||score == 121 ) {
				playfallingSound();
			}
					
			// Each case gives the final 1-based square and the squares passed on the way. Every
			// path ends with destCellPos, which stops the loop below before it reaches the zero
			// entries left in the array.
			switch(score){
			case 16:
				destCellPos=28;
				destCellTravelPath[0]=28;
				cellMoveEnable=true;
				break;
			case 17:
				destCellPos=6;
				destCellTravelPath[0]=6;
				cellMoveEnable=true;
				break;
			case 19:
				destCellPos=39;
				destCellTravelPath[0]=27;
				destCellTravelPath[1]=39;
				cellMoveEnable=true;
				break;
			case 26:
				destCellPos=3;
				destCellTravelPath[0]=19;
				destCellTravelPath[1]=3;
				cellMoveEnable=true;
				break;
			case 30:
				destCellPos=50;
				destCellTravelPath[0]=38;
				destCellTravelPath[1]=50;
				cellMoveEnable=true;
				break;
			case 41:
				destCellPos=61;
				destCellTravelPath[0]=49;
				destCellTravelPath[1]=61;
				cellMoveEnable=true;
				break;
			case 43:
				destCellPos=21;
				destCellTravelPath[0]=24;
				destCellTravelPath[1]=21;
				cellMoveEnable=true;
				break;
			case 47:
				destCellPos=25;
				destCellTravelPath[0]=42;
				destCellTravelPath[1]=25;
				cellMoveEnable=true;
				break;
			case 52:
				destCellPos=72;
				destCellTravelPath[0]=60;
				destCellTravelPath[1]=72;
				cellMoveEnable=true;
				break;
			case 55:
				destCellPos=33;
				destCellTravelPath[0]=34;
				destCellTravelPath[1]=33;
				cellMoveEnable=true;
				break;
			case 59:
				destCellPos=8;
				destCellTravelPath[0]=52;
				destCellTravelPath[1]=36;
				destCellTravelPath[2]=31;
				destCellTravelPath[3]=14;
				destCellTravelPath[4]=8;
				cellMoveEnable=true;
				break;
			case 63:
				destCellPos=83;
				destCellTravelPath[0]=71;
				destCellTravelPath[1]=83;
				cellMoveEnable=true;
				break;
			case 65:
				destCellPos=105;
				destCellTravelPath[0]=69;
				destCellTravelPath[1]=85;
				destCellTravelPath[2]=93;
				destCellTravelPath[3]=105;
				cellMoveEnable=true;
				break;
			case 74:
				destCellPos=94;
				destCellTravelPath[0]=82;
				destCellTravelPath[1]=94;
				cellMoveEnable=true;
				break;
			case 75:
				destCellPos=10;
				destCellTravelPath[0]=57;
				destCellTravelPath[1]=54;
				destCellTravelPath[2]=35;
				destCellTravelPath[3]=32;
				destCellTravelPath[4]=13;
				destCellTravelPath[5]=10;
				cellMoveEnable=true;
				break;
			case 79:
				destCellPos=117;
				destCellTravelPath[0]=97;
				destCellTravelPath[1]=103;
				destCellTravelPath[2]=117;
				cellMoveEnable=true;
				break;
			case 87:
				destCellPos=115;
				destCellTravelPath[0]=91;
				destCellTravelPath[1]=107;
				destCellTravelPath[2]=115;
				cellMoveEnable=true;
				break;
			case 97:
				destCellPos=73;
				destCellTravelPath[0]=80;
				destCellTravelPath[1]=74;
				destCellTravelPath[2]=73;
				cellMoveEnable=true;
				break;
			case 106:
				destCellPos=1;
				destCellTravelPath[0]=92;
				destCellTravelPath[1]=86;
				destCellTravelPath[2]=68;
				destCellTravelPath[3]=67;
				destCellTravelPath[4]=66;
				destCellTravelPath[5]=45;
				destCellTravelPath[6]=44;
				destCellTravelPath[7]=23;
				destCellTravelPath[8]=22;
				destCellTravelPath[9]=1;				
				cellMoveEnable=true;
				positionFlag=true;
				break;
			case 111:
				destCellPos=89;
				destCellTravelPath[0]=110;
				destCellTravelPath[1]=89;				
				cellMoveEnable=true;
				break;
			case 113:
				destCellPos=109;
				destCellTravelPath[0]=108;
				destCellTravelPath[1]=109;			
				cellMoveEnable=true;
				break;
			case 119:
				destCellPos=95;
				destCellTravelPath[0]=119;
				destCellTravelPath[1]=102;
				destCellTravelPath[2]=103;
				destCellTravelPath[3]=96;
				destCellTravelPath[4]=95;					
				cellMoveEnable=true;
				break;
			case 121:
				destCellPos=99;
				destCellTravelPath[0]=100;
				destCellTravelPath[1]=99;				
				cellMoveEnable=true;
				break;

			}

			if(cellMoveEnable==true){

				// Each path square becomes a cell index, and the frog is placed there and shown
				// for 500 ms. For square 30 the path 38 then 50 is cells 37 and 49, and the loop
				// stops at 49, which is destCellPos - 1.
				for(int i=0;i<32;i++){							
					int desCell=(destCellTravelPath[i])-1;
					int[] arr=getRowCol(desCell);
					int rno=arr[0]; 
					int cno=arr[1];
					if(currentPlayer==PLAYER1){
						player1.setCurrentX(cellXref+cellWidth*cno);
						player1.setCurrentY((cellHeight*rno)+cellYref);
						player1.setCurrentCellPosition(desCell);					
					}

					postInvalidate();
					try {
						Thread.sleep(500);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
					if(desCell==destCellPos-1){
						break;
					}
				}
				// The score is updated once, at the end, so player1's win test sees the square
				// reached after the snake or ladder.
				if(currentPlayer==PLAYER1){
					player1Score = player1.getCurrentCellPosition()+1;				
				}

			}


		}

		private void paintBackground(Canvas canvas) {

			canvas.drawBitmap(headerboard, headerboardX, headerboardY, paint);
			canvas.drawBitmap(gameboard, gameboardX, gameboardY, paint);
			// The green marker is drawn behind the header side of whoever's turn it is.
			if (currentPlayer == PLAYER1){
				canvas.drawBitmap(greenImage, green1X, greenY, paint);
			}else {
				canvas.drawBitmap(greenImage, green2X, greenY, paint);
			}

			canvas.drawBitmap(humanImage, humaniconX, humaniconY, paint);
			canvas.drawBitmap(redfrog, redfrogX, redfrogY, paint);
	
			paint.setTextSize(small);
			String playerscore;

			// The score is padded to three digits for the digit sprites: 7 becomes "007", 42
			// becomes "042" and 132 stays "132"; 9 falls in the first branch.
			if (player1Score >= 0	&& player1Score <= 9){
				playerscore="00"+String.valueOf(player1Score);
			}
			else if (player1Score >= 9
					&& player1Score <= 99){
				playerscore="0"+String.valueOf(player1Score);

			}else{
				playerscore=String.valueOf(player1Score);
			}
			
			paintTimerVal(playerscore,canvas,player1ValSprite,headertext1X,headertextY,timerW);
			
			String freeRollCount;
			
			// The free-roll count is drawn unpadded in the right-hand header slot with
			// player2ValSprite.
			freeRollCount =String.valueOf(freeRoll);		
			paintTimerVal(freeRollCount,canvas,player2ValSprite,headertext2X,headertextY,timerW);

		}

		/**
		 * Paint dice on screen
		 */


		private void paintdice(Canvas canvas) {

			// The dice are drawn before the info and dice boards, so the boards paint over any
			// overlap.
			dice1sprite.setCurrentFrame(dice1Val);
			dice2sprite.setCurrentFrame(dice2Val);
			paintSprite(canvas,dice1sprite,dice1X,diceY);
			paintSprite(canvas,dice2sprite,dice2X,diceY);

			canvas.drawBitmap(infoboard,infoboardX,infoboardY,paint);
			canvas.drawBitmap(diceboard,diceboardX,diceboardY,paint);
			
			playbutton.setPosition(playX,playY);
			playbutton.draw(canvas);
			backSprite.setPosition(backX,backY);
			backSprite.draw(canvas);

			String diceText=String.valueOf(finalDiceValue);
			// A settled total is drawn as two digits, 5 as "05" and 12 as "12". During a roll a
			// fixed 0 is drawn, then the running sum (0..6) one digit width to the right.
			if (!dicerollflag) {
				if (finalDiceValue >= 0	&& finalDiceValue <= 9){
					diceText="0"+diceText;
				}
				paintTimerVal(diceText,canvas,
						finaldiceValSprite,textvalX,textvalY,timerW);
			}else{
				int value=dice1Val+dice2Val;
				paintTimerVal(String.valueOf(0),canvas,
						diceVal1Sprite,textvalX,textvalY,timerW);
				paintTimerVal(String.valueOf(value),canvas,
						diceVal2Sprite,textvalX+timerW,textvalY,timerW);
			}

		}

		/**
		 * Paint player turn message
		 * 
		 **/

		private void paintplayerturnmessage(Canvas canvas) {
			if(paintturnmessage){
				// The "once" bitmaps are used when the last total was 1.
				if (currentPlayer == PLAYER1){
					if (finalDiceValue == 1){
						canvas.drawBitmap(playeronceturn, turnX, turnY, paint);
					}else{
						canvas.drawBitmap(playerturn, turnX, turnY, paint);
					}
				}else if (currentPlayer == PLAYER2){
					if (finalDiceValue == 1){
						canvas.drawBitmap(mobileonceturn, turnX, turnY, paint);		
					}else{
						canvas.drawBitmap(mobileturn, turnX, turnY, paint);
					}
				}
			}
		}

		/**
		 * Paint mobile hand
		 * 
		 **/
		private void paintMobilehand(Canvas canvas) {
			
			// While the hand is shown, the two slides play in order and then the tapping sprite
			// advances every five frames. At frame 2 it starts a dice roll counted in
			// player2RollCnt, leaves freeRoll unchanged and rearms both slides.
			if(paintmobilehand){

				

				if(!handImage1.KeyActivate()){
					handImage1.doPaint(canvas);

				}else if(!handImage2.KeyActivate()){
					handImage2.doPaint(canvas);

				}else{

					paintSprite(canvas,mobilehandsprite,handX,handY);
					playbutton.setCurrentFrame(1);
					handspritecnt++;
					if(handspritecnt==5){
						handspritecnt=0;
						mobilehandsprite.nextframe();
					}
					if(mobilehandsprite.getCurrentFrame()==2){

						mobilehandsprite.setCurrentFrame(0);
						postInvalidate();
						try {
							Thread.sleep(500);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						player2RollCnt++;
						dicerollflag = true;
						paintmobilehand = false;
						paintturnmessage = false;
						paintgamestarts=false;
						handspritecnt=0;
						handImage1.ReActivate(true);
						handImage2.ReActivate(true);
						playbutton.setCurrentFrame(0);
						playdiceSound();
					}

				}

			}

		}

		/**
		 * Paint frogs
		 * 
		 **/

		private void paintfrog(Canvas canvas) {
			nextframecnt++;

			if(player1.getPlayerEnable() && player1Score>=2){
				// The frog's facing follows its board row, rowno = (score - 1) / 11: square 11 is
				// row 0 and gets transform 0, square 12 is row 1 and gets transform 1.
				int rowno=(player1Score-1)/11;
				if (rowno % 2 == 0){
					redfrogsprite.setTransform(0);
				}else{
					redfrogsprite.setTransform(1);
	
				}

				// The star is centred on the frog: the frog's top-left corner is offset by half
				// the frog size minus half the star size.
				int tx=(player1.getCurrentX()+(frogW/2))-(starW/2);
				int ty=(player1.getCurrentY()+(frogH/2))-(starH/2);
				paintSprite(canvas,star1Sprite,tx,ty);

				paintSprite(canvas,redfrogsprite,(player1.getCurrentX()),(player1.getCurrentY()));

			} else{
				paintSprite(canvas,star1Sprite,starX,starY);

				paintSprite(canvas,redfrogsprite,(frogX),(frogY-5));

			}

			
			// Frog and star animation frames advance once every five draws.
			if(nextframecnt>=5){
				nextframecnt=0;
				redfrogsprite.nextframe();
				greenfrogsprite.nextframe();
				star1Sprite.nextframe();
				star2Sprite.nextframe();
			}

		}

		/**
		 * Paint timer
		 * 
		 * */

		private void paintTimer(Canvas canvas) {
			String strHOURS;
			String strMINUTES;
			String strSECONDS;

			// HOURS, MINUTES and SECONDS are each padded to two digits; the colons are text drawn
			// after the second and fourth digit widths.
			if (HOURS >= 0 && HOURS <= 9) {
				strHOURS = "0"+String.valueOf(HOURS);
			}else{
				strHOURS = String.valueOf(HOURS);
			}

			if (MINUTES >= 0 && MINUTES <= 9){
				strMINUTES = "0"+String.valueOf(MINUTES);
			}else{
				strMINUTES = String.valueOf(MINUTES);
			}

			if (SECONDS >= 0 && SECONDS <= 9) {
				strSECONDS ="0"+String.valueOf(SECONDS);
			}else {
				strSECONDS = String.valueOf(SECONDS);
			}
			paint.setTextSize(big);
			paint.setColor(Color.WHITE);
			paintTimerVal(strHOURS,canvas,hourSprite,timerX,timerY,timerW);
			canvas.drawText(":", (timerX+(timerW*2)), dotY, paint);
			
			paintTimerVal(strMINUTES,canvas,minSprite,timerX+(timerW*2)+2,timerY,timerW);
			canvas.drawText(":", (timerX+(timerW*4)), dotY, paint);
		
			paintTimerVal(strSECONDS,canvas,secSprite,timerX+(timerW*4)+2,timerY,timerW);

		}

		/**
		 * Draws one sprite frame per character and moves w pixels right each time. Every character
		 * must be a digit 0..9, because Integer.parseInt throws NumberFormatException on anything
		 * else, such as a '-'.
		 */
		private void paintTimerVal(String text,	Canvas canvas, Spriteanimated sprite, int x, int y,int w) {

			int xpos= x,convertNo;
			for (int h = 0; h < text.length(); h++) {
				convertNo = Integer.parseInt(text.substring(h, h + 1));
				sprite.setCurrentFrame(convertNo);
				paintSprite(canvas,sprite,xpos,y);
				xpos = xpos + w;

			}
		}

		private void paintCoinsVal(String text,	Canvas canvas, Spriteanimated sprite, int x, int y,
				int w) {

			// Uses the same one-frame-per-digit drawing as paintTimerVal.
			int xpos= x,convertNo;
			for (int h = 0; h < text.length(); h++) {
				convertNo = Integer.parseInt(text
						.substring(h, h + 1));
				sprite.setCurrentFrame(convertNo);

				paintSprite(canvas,sprite,xpos,y);
				xpos = xpos + w;

			}
		}

		private void paintSprite(Canvas canvas,Spriteanimated sprite,int x,int y) {

			// Shared sprites such as the digit strips are moved before every draw, so one sprite
			// can appear in several places in the same frame.
			sprite.setPosition(x,y);
			sprite.draw(canvas);
		}

		/**
		 * Opens the game's store page
		 */

		private void GameUrl(){ 

			// startActivity throws ActivityNotFoundException if no app on the device handles
			// ACTION_VIEW for this Uri; moreGameUrl below works the same way.
			Uri uri = Uri.parse(gameurl);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));

		}

		/**
		 * Opens the store search for more games
		 */

		private void moreGameUrl(){

			Uri uri = Uri.parse(moregameurl);

			startActivity(new Intent(Intent.ACTION_VIEW, uri));

		}

		@Override
		public void handleUserEvents(UserEvent event) {
			int action = event.getAction();
			int x = event.getX();
			int y = event.getY();
			switch (action) {

			case MotionEvent.ACTION_DOWN:


				// A press only shows the pressed frame, and the action waits for release. The hit
				// boxes reach 15 pixels left and 25 right of the drawn image, and the roll
				// button's box also reaches 25 below.
				if(x>backX-15 && x<backX+backW+25 && y>backY && y<backY+backH && gameStarted && !gameCompleted){
					backSprite.setCurrentFrame(1);
				}else if(x>playX-15 && x<playX+playW+25 && y>playY && y<playY+playH+25	&& gameStarted && !gameCompleted){
					playbutton.setCurrentFrame(1);
				}else if(x>okX && x<okX+okW && y>okY && y<okY+okH && gameCompleted && gameStarted){
					okSprite.setCurrentFrame(1);
					postInvalidate();
				}else if(x>tapX-15 && x<tapX+tapW+25 && y>tapY-15 && y<tapY+tapH+25 && !gameStarted){
					Okbutton.ShowHover(true);
				}else if(x>bannerX && x<bannerY+bannerW && y>bannerY && y<bannerY+bannerH){

				}else if(x>morebannerX && x<morebannerY+morebannerW && y>morebannerY ){

				}


				break;

			case MotionEvent.ACTION_UP:
				// Release first resets every pressed frame and then tests the same boxes against
				// the release point, so a press that slides off a button does nothing.
				if (playbutton.getCurrentFrame()==1){
					playbutton.setCurrentFrame(0);
				}
				if (okSprite.getCurrentFrame()==1){
					okSprite.setCurrentFrame(0);
				}
				if (Okbutton.getHoverState()){
					Okbutton.ShowHover(false);
				}
				if (backSprite.getCurrentFrame()==1){
					backSprite.setCurrentFrame(0);
				}


				if(x>backX-15 && x<backX+backW+25 && y>backY && y<backY+backH && gameStarted && !gameCompleted){
					coins = player1Score*2;
					exitPressed=true;
					Activityfinish();



				}else if(x>playX-15 && x<playX+playW+25 && y>playY && y<playY+playH+25	&& gameStarted && !gameCompleted){

					// Ignored unless it is the human's turn and no roll is running, which stops a
					// double tap from spending two free rolls.
					if (currentPlayer == PLAYER1 && player1activeRoll==false && player2activeRoll==false) {
						player1RollCnt++;
						freeRoll--;
						refreshcnt++;
						player1activeRoll=true;
						dicerollflag = true;
						paintturnmessage = false;
						paintgamenotstarts=false;
						paintgamestarts=false;
						playdiceSound();
						// Every fifth accepted roll reloads the banner.
						if(gamebannerAd && refreshcnt==5){
							refreshcnt=0;
							// the banner only exists in the free version
							if(gameadView!=null)
							gameadView.loadAd(new AdRequest.Builder().build());
						}
					}
				}else if(x>okX && x<okX+okW && y>okY && y<okY+okH && gameCompleted && gameStarted){
					// close() resumes the game that dodraw paused before the activity finishes.
					close();
					coins = player1Score*2;
					exitPressed=true;
					Activityfinish();
				}else if(x>tapX-15 && x<tapX+tapW+25 && y>tapY-15 && y<tapY+tapH+25 && !gameStarted){
					// The tap box counts only before the round has started, and it restarts the
					// turn message.
					gameStarted = true;
					paintturnmessage=true;
					paintgamenotstarts=false;
				}


				break;
			}
		}  

		public void Exitgame(){
			// onDestroy calls this once loading has built the canvas.
			exit();
		}

		/**
		 * Closes 
		 */

		public void close(){

			// Resumes only if pauseGame left the game paused.
			if(isPaused)
				resumeGame();

		}

		private void alert_dialog(String Header,String Message) {
			// The dialog's OK button finishes the activity; any exception while building or
			// showing it is printed and swallowed.
			AlertDialog.Builder alert = new AlertDialog.Builder(context);

			alert.setTitle(Header);
			alert.setMessage(Message);
			try
			{
				System.out.println("alert 1");
				// set positive button
				alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						finish();
					}
				});
				System.out.println("alert 2");
				alert.create();
				alert.show();
				System.out.println("alert 3");
			}
			catch(Exception e)
			{
				System.out.println("Excepion in alert"+e.getMessage());
			}
		}

		/**
		 * Canvas Class Ends
		 * 
		 * */
	}



	private class LoadingTask extends AsyncTask<Context, Void, String> {
		protected String doInBackground(Context... params) {
			// Runs on the AsyncTask worker thread, so building the canvas and decoding every
			// bitmap happen off the main thread; switchtogame is set only after the timer has
			// started.
			gc = new GameCanvas( context );
			gc.setScreenSize(screenWidth, screenHeight, soundEnableVal);
			gc.initScreen();
			timerStart();
			switchtogame = true;
			// Paused while loading, the music waits for onResume.
			if(soundEnableVal && !paused)
			gc.bgSoundSnake.runAudioAction(AudioPlayer.PLAY, getApplicationContext()); 
			return "";
		}

		protected void onPreExecute() { 

		}

		protected void onProgressUpdate( Void... values ) {

		}

		protected void onPostExecute( String result ) { 
			// Runs on the main thread and swaps the loading view for the canvas: alone, or in the
			// free version inside a RelativeLayout under a banner aligned to the top.
			if ( ( switchtogame ) ) {

				lp.lpstop();
				lp.lpnullObjects();
				if ( lp != null ) {
					lp = null;
				}
				if ( GameScreen.freeVersion ) {
					if ( layout != null )
						layout = null;
					layout = new RelativeLayout( activity );					
					gameadView.refreshDrawableState();
					layout.addView( gc );

					params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					layout.addView( gameadView,params );
					gameadView.loadAd( new AdRequest.Builder().build() );
					setContentView( layout );
				} else {
					System.out.println( "gc painted" );
					setContentView( gc );
				}
				cancel( true );

			}
		}

		protected void onCancelled() {
			super.onCancelled();
		}
	}

	private class MyTimerTask extends TimerTask{

		@Override
		public void run() {
			// Runs on the Timer's own thread once a second and writes the HOURS, MINUTES and
			// SECONDS that paintTimer reads every frame, using the same arithmetic as
			// startTimerThread.
			milliseconds2 = Calendar.getInstance().getTime().getTime();
			diff = milliseconds2 - milliseconds1;
			diffSeconds = diff / 1000;
			diffMinutes = diff / (60 * 1000);
			diffHours = diff / (60 * 60 * 1000);
			HOURS=diffHours;
			MINUTES=diffMinutes % 60;
			SECONDS=(diffSeconds) % 60;
		}

	}



}
