/*
 * Runs a base game view: a background thread repeatedly calls doMovements and posts a redraw about
 * every 33 ms, onDraw hands the canvas to dodraw, and touches go to handleUserEvents. All three of
 * those hooks do nothing here. The first onDraw after construction, or after stopGame, starts the
 * loop through initGame. The volatile flags isPlay, isPaused and isRunning are shared by the UI
 * thread and the loop thread: pauseGame, resumeGame, stopGame and exit change them, and exit
 * blocks until the loop thread has finished.
 */
package syvilin.casinoslots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EoCanvas extends View{

	
	private volatile boolean isPlay = false;
	public volatile boolean isPaused = false;
	public volatile boolean isExit = false;
	public final int SHOW = 0;
	public final int HIDE = 1;
	public int notifyStatus;
	
	Context ct;
	
	/**
	 * True only while a loop thread is inside gameMainRun; resume and exit check it every 10 ms to
	 * wait for that thread to end.
	 */
	private volatile boolean isRunning = false;
	/**
	 * stopGame clears this, so the next onDraw calls initGame again and starts a new loop.
	 */
	private boolean firstPaint = false;
	/**
	 * Decides only whether ecnullObjects releases the audio players; initSoundPlayer creates them
	 * whatever its value.
	 */
	private boolean soundEnable = false;
	public CompPosition cp = null;
	public UserEvent event = null;
	
	public AudioPlayer bgSoundCommon  = null,candyBgSound  = null,cowboyBgSound = null,birdsBgSound = null,
			weaponsBgSound = null,underworldBgSound = null,spinDrag = null,coinFall = null,toiig=null,bgSoundSnake =null
		,DiceRotationSound = null,FallingSound = null,UpSound = null,completed= null,youwon = null;

	/**
	 * Only this constructor keeps the context used by initSoundPlayer and creates the UserEvent
	 * that onTouchEvent reuses for every touch.
	 */
	public EoCanvas(Context ct) {
		super(ct);
		this.ct = ct;
		if(event != null)
			event = null;
		event = new UserEvent();
	}

	public EoCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	public EoCanvas(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
	}
	
	public void setSoundEnable(boolean soundStatus){
		soundEnable = soundStatus;
	}
	
	/**
	 * Must run before resizeImage, which scales through cp.
	 */
	public void initScreenSize(int screenW, int screenH){
		cp = new CompPosition(screenW, screenH);		
	}
	
	/**
	 * Background tracks loop (CONT) and short effects play once (SINGLE). Every player is created
	 * right after it is built.
	 */
	public void initSoundPlayer(){

		bgSoundCommon = new AudioPlayer("bgSound", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsound", R.raw.bgsound);
		bgSoundCommon.runAudioAction(AudioPlayer.CREATE,ct);
		
		bgSoundSnake = new AudioPlayer("bgSoundSnake", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsoundsnake", R.raw.bgsoundsnake);
		bgSoundSnake.runAudioAction(AudioPlayer.CREATE,ct);
		
		candyBgSound = new AudioPlayer("candyBgSound", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsoundcandy", R.raw.bgsoundcandy);
		candyBgSound.runAudioAction(AudioPlayer.CREATE,ct);
		
		cowboyBgSound = new AudioPlayer("cowboyBgSound", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsoundcowboys", R.raw.bgsoundcowboys);
		cowboyBgSound.runAudioAction(AudioPlayer.CREATE,ct);		
		
		birdsBgSound = new AudioPlayer("birdBgSound", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsoundbirds", R.raw.bgsoundbirds);
		birdsBgSound.runAudioAction(AudioPlayer.CREATE,ct);
		
		weaponsBgSound = new AudioPlayer("weaponsBgSound", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsoundweapons", R.raw.bgsoundweapons);
		weaponsBgSound.runAudioAction(AudioPlayer.CREATE,ct);
		
		underworldBgSound = new AudioPlayer("underworldBgSound", AudioPlayer.CONT, "android.resource://syvilin.casinoslots/raw/bgsoundunderworld", R.raw.bgsoundunderworld);
		underworldBgSound.runAudioAction(AudioPlayer.CREATE,ct);		
		
		spinDrag = new AudioPlayer("spinDrag", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/spindrag", R.raw.spindrag);
		spinDrag.runAudioAction(AudioPlayer.CREATE,ct);
		
		coinFall = new AudioPlayer("coinFall", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/coinfall", R.raw.coinfall);
		coinFall.runAudioAction(AudioPlayer.CREATE,ct);
		
		toiig = new AudioPlayer("toiig", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/toiig", R.raw.toiig);
		toiig.runAudioAction(AudioPlayer.CREATE,ct);		
		
		DiceRotationSound = new AudioPlayer("DiceRotationSound", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/dicerotation", R.raw.dicerotation);
		DiceRotationSound.runAudioAction(AudioPlayer.CREATE,ct);
		
		FallingSound = new AudioPlayer("FallingSound", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/falling", R.raw.falling);
		FallingSound.runAudioAction(AudioPlayer.CREATE,ct);
		
		UpSound = new AudioPlayer("UpSound", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/up", R.raw.up);
		UpSound.runAudioAction(AudioPlayer.CREATE,ct);		
		
		completed = new AudioPlayer("completed", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/completed", R.raw.completed);
		completed.runAudioAction(AudioPlayer.CREATE,ct);
		
		youwon = new AudioPlayer("youwon", AudioPlayer.SINGLE, "android.resource://syvilin.casinoslots/raw/youwon", R.raw.youwon);
		youwon.runAudioAction(AudioPlayer.CREATE,ct);		
	}
	
	/**
	 * name is not used; the scaling comes from the CompPosition made in initScreenSize.
	 */
	public Bitmap resizeImage(String name, Bitmap srcImage, int dstW, int dstH){
		
		return cp.resize(srcImage, dstW, dstH);
	}
	
	/**
	 * Clearing isPlay first makes resume take its start branch, so each call waits for any earlier
	 * loop thread to end and then starts a new one.
	 */
	public void initGame(){
		
		isExit = false;
		isPlay = false;
		isPaused = false;
		resume();
	}
	
	/**
	 * With a loop playing, this only clears the pause and wakes the waiting thread; otherwise it
	 * starts a loop thread.
	 */
	private void resume() {
		if (isPlay) {
			isPaused = false;
			synchronized (this) {
				notifyAll();
			}
		} else {
			// A loop that stopGame ended may still be sleeping or paused: it is woken and left to
			// finish, as in exit, before a new one starts, so only one loop runs.
			while (isRunning) {
				synchronized (this) {
					notifyAll();
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
			isPlay = true;
			Thread t = new Thread() {
				@Override
				public void run() {
					// If the loop throws, isPlay and isPaused are cleared so that the next
					// initGame starts a fresh thread, and isRunning so that exit does not wait.
					try {
						isRunning = true;
						gameMainRun();
						isRunning = false;
					} catch (Exception e) {
						isPaused = false;
						isPlay = false;
						isRunning = false;
					}
				}
			};
			t.start();
		}
	}
	
	
	/**
	 * Each pass waits if paused, advances the game state, asks for a redraw from this background
	 * thread, then sleeps out the rest of a 33 ms frame. isPlay is checked only at the top, so
	 * stopGame or exit takes effect after the current frame.
	 */
	private void gameMainRun(){
		

		while (isPlay) {
			
			if (isPaused) {
				synchronized (this) {
					try {
						// A paused loop blocks here until resume or exit calls notifyAll. The flag is
						// read again under the lock, so a resume between the two reads is not lost.
						if (isPaused)
							wait();
					} catch (InterruptedException e) {						
					}
				}
			}
			
			int cpuThrottle = (int) System.currentTimeMillis();			
			
			doMovements();
			postInvalidate();					
			
			// Truncating both timestamps to int still gives the right elapsed time for short gaps,
			// because both values wrap the same way before the subtraction.
			cpuThrottle = (int) System.currentTimeMillis() - cpuThrottle;
			// Time left in the frame: a 10 ms frame sleeps 23 ms, about 30 frames a second; a
			// frame taking 33 ms or more sleeps 0, and the next one starts at once.
			cpuThrottle = 33 - cpuThrottle;
			
			if(cpuThrottle > 0 )
			{
				try {
					Thread.sleep(cpuThrottle);
				} catch (InterruptedException e) {
					 
				}
			}			
		}
	}
	
	public void doMovements(){
		
	}	
	
	/**
	 * Only sets the flag; the loop blocks at the top of its next pass.
	 */
	public void pauseGame() {
		isPaused = true;
	}

	/**
	 * Does nothing unless a loop is playing, and then resume just clears the pause and wakes the
	 * loop.
	 */
	public void resumeGame() {
		if (isPlay) {
			resume();
		}
	}

	/**
	 * The loop thread leaves after its current frame, and the cleared firstPaint makes the next
	 * onDraw start a fresh one.
	 */
	public void stopGame() {
		isPlay = false;
		isPaused = false;
		firstPaint = false;
	}	
	
	public void dodraw(Canvas canvas){
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		dodraw(canvas);
		
		// The loop starts from the first draw, not from construction.
		if (!firstPaint) {
			firstPaint = true;
			initGame();
		}
	}

	public void doPaint() {
		invalidate();
	}
	
	
	public void handleUserEvents(UserEvent event){
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		// getAction is compared as a whole, so only single-pointer down, up and move reach the
		// handler; other actions are ignored but still reported as consumed. The shared UserEvent
		// is overwritten on each touch, so a handler must copy any values it keeps.
		int action = e.getAction();
		float x = e.getX();
		float y = e.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			event.setX((int) x);
			event.setY((int) y);
			event.setAction(MotionEvent.ACTION_DOWN);
			handleUserEvents(event);
			break;

		case MotionEvent.ACTION_UP:
			event.setX((int) x);
			event.setY((int) y);
			event.setAction(MotionEvent.ACTION_UP);
			handleUserEvents(event);
			break;

		case MotionEvent.ACTION_MOVE:
			event.setX((int) x);
			event.setY((int) y);
			event.setAction(MotionEvent.ACTION_MOVE);
			handleUserEvents(event);
			break;
		}
		return true;
	}
	
	private void ecnullObjects()
	{		
		if(cp != null)
			cp = null;		
	
		if(event != null)
			event = null;

		// The players are released only when sound was enabled: each of the fifteen is disposed,
		// then dropped.
		if(soundEnable)
		{
			for (AudioPlayer player : new AudioPlayer[] { bgSoundCommon, bgSoundSnake, candyBgSound, cowboyBgSound,
					birdsBgSound, weaponsBgSound, underworldBgSound, spinDrag, coinFall, toiig, DiceRotationSound,
					FallingSound, UpSound, completed, youwon }) {
				if(player != null) {
					player.dispose();
					player.nullObjects();
				}
			}
		}
	}
	
	/**
	 * The flags are cleared before notifyAll, so a paused loop that wakes sees isPlay false and
	 * leaves. The method then waits for the thread to end.
	 */
	public void exit(){
		isExit = true;
		isPaused = false;
		isPlay = false;
		ecnullObjects();
		synchronized (this) {
			notifyAll();
		}
		while (isRunning) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
		
}	
	
	
	
	
}
