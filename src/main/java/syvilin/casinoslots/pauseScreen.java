/*
 * Builds and drives a pause overlay made of image buttons, plus a second panel of share,
 * leaderboard and exit buttons. The caller fills the coordinate, size and bitmap fields, then
 * calls initBut once to wrap each bitmap in a Buttons object. After that, doMovement and doPaint
 * run per frame for the main group, and doMovementSocial and doPaintSocial run for the second
 * panel. The second panel's buttons move and draw only while exitAlertMoveScreenX equals bgX1.
 * reActivate and the per-frame methods use the button references, so they need initBut to have run
 * and must not be called after nullImage clears them.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class pauseScreen {
	int bgStartX,bgStartY,bgEndX,bgEndY;
	int pauseBtnStartX,pauseBtnStartY,pauseBtnEndX,pauseBtnEndY;
	int bgW,bgH,pauseBtnW,pauseBtnH;
	int homeBtnStartX,homeBtnStartY,homeBtnEndX,homeBtnEndY;
	int homeBtnW,homeBtnH;
	int soundBtnStartX,soundBtnStartY,soundBtnEndX,soundBtnEndY;
	int soundBtnW,soundBtnH;
	int musicBtnStartX,musicBtnStartY,musicBtnEndX,musicBtnEndY;
	int musicBtnW,musicBtnH;
	int fbBtnStartX,fbBtnStartY,fbBtnEndX,fbBtnEndY;
	int fbBtnW,fbBtnH;

	int mGameBtnStartX,mGameBtnStartY,mGameBtnEndX,mGameBtnEndY;
	int mGameBtnW,mGameBtnH;

	int twitBtnStartX,twitBtnStartY,twitBtnEndX,twitBtnEndY;
	int twitBtnW,twitBtnH;

	int fShareBtnStartX,fShareBtnStartY,fShareBtnEndX,fShareBtnEndY;
	int fShareBtnW,fShareBtnH;

	int leaderBoardBtnStartX,leaderBoardBtnStartY,leaderBoardBtnEndX,leaderBoardBtnEndY;
	int leaderBoardBtnW,leaderBoardBtnH;

	int exitBtnStartX,exitBtnStartY,exitBtnEndX,exitBtnEndY;
	int exitBtnW,exitBtnH;

	/**
	 * Current x of the sliding second panel. The social methods treat the panel as settled only
	 * when this equals bgX1, and nothing in this class changes it.
	 */
	int exitAlertMoveScreenX;

	int bgX1;
	int bgW1;
	Buttons bgBtn=null;
	Buttons pauseBtn=null;
	Buttons homeBtn=null;
	Buttons levelBtn=null;
	Buttons replayBtn=null;

	Buttons soundBtn=null;
	Buttons musicBtn=null;
	Buttons fbButton=null;
	Buttons mGameButton=null;
	Buttons twitButton=null;
	Buttons fShareBtn=null;
	Buttons leaderBoardBtn=null;
	Buttons exitBtn=null;

	
	Bitmap pauseImage,bgImage,homeImage,levelImage,replayImage,soundImage,musicImage,fbImage,mGameImg,twitImg;
	Bitmap fShareImage,leaderBoardImage,exitImage;

	Spriteanimated bgBtnSprite;

	 int exitAlertScreenDur=0;
	 int exitAlertScreenStep=0;

	 /**
	  * When true, and the exit button has not been pressed, doPaint draws the full button set
	  * instead of only the background and pause button.
	  */
	 boolean pauseScreen=false;
	 
	 boolean exitButtonPressed=false;

	/**
	 * Each bitmap field is handed to its Buttons object and then set to null, so the bitmaps and
	 * layout fields must be assigned before this runs, and a second call needs them assigned
	 * again.
	 */
	public void initBut()
	{

	// The first eight buttons use Buttons.L2RState, while the share, leaderboard and exit buttons
	// use Buttons.R2LState; every other constructor argument is identical across all eleven.
	bgBtn=new Buttons(bgImage,bgStartX,bgStartY,bgEndX,bgEndY,bgW,bgH,"",0,0,0.5f,30,Buttons.L2RState,false);
	bgImage=null;
	pauseBtn=new Buttons(pauseImage,pauseBtnStartX,pauseBtnStartY,pauseBtnEndX,pauseBtnEndY,pauseBtnW,pauseBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	pauseImage=null;
	homeBtn=new Buttons(homeImage,homeBtnStartX,homeBtnStartY,homeBtnEndX,homeBtnEndY,homeBtnW,homeBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	homeImage=null;

	soundBtn=new Buttons(soundImage,soundBtnStartX,soundBtnStartY,soundBtnEndX,soundBtnEndY,soundBtnW,soundBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	soundImage=null;
	musicBtn=new Buttons(musicImage,musicBtnStartX,musicBtnStartY,musicBtnEndX,musicBtnEndY,musicBtnW,musicBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	musicImage=null;
	fbButton=new Buttons(fbImage,fbBtnStartX,fbBtnStartY,fbBtnEndX,fbBtnEndY,fbBtnW,fbBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	fbImage=null;
	mGameButton=new Buttons(mGameImg,mGameBtnStartX,mGameBtnStartY,mGameBtnEndX,mGameBtnEndY,mGameBtnW,mGameBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	mGameImg=null;
	
	twitButton=new Buttons(twitImg,twitBtnStartX,twitBtnStartY,twitBtnEndX,twitBtnEndY,twitBtnW,twitBtnH,"",0,0,0.5f,30,Buttons.L2RState,false);
	twitImg=null;
	
	{
	fShareBtn=new Buttons(fShareImage,fShareBtnStartX,fShareBtnStartY,fShareBtnEndX,fShareBtnEndY,fShareBtnW,fShareBtnH,"",0,0,0.5f,30,Buttons.R2LState,false);
	fShareImage=null;

	System.out.println("pause init button 10"+leaderBoardImage);
	leaderBoardBtn=new Buttons(leaderBoardImage,leaderBoardBtnStartX,leaderBoardBtnStartY,leaderBoardBtnEndX,leaderBoardBtnEndY,leaderBoardBtnW,leaderBoardBtnH,"",0,0,0.5f,30,Buttons.R2LState,false);
	leaderBoardImage=null;
	}
	exitBtn=new Buttons(exitImage,exitBtnStartX,exitBtnStartY,exitBtnEndX,exitBtnEndY,exitBtnW,exitBtnH,"",0,0,0.5f,30,Buttons.R2LState,false);
	exitImage=null;
	}
	
	/**
	 * Advances only the main group; the second-panel buttons are moved separately by
	 * doMovementSocial.
	 */
	public void doMovement()
	{
	bgBtn.doMovement();
	pauseBtn.doMovement();
	homeBtn.doMovement();

	soundBtn.doMovement();
	musicBtn.doMovement();

	fbButton.doMovement();

	mGameButton.doMovement();

	twitButton.doMovement();
	}
	public void doMovementSocial()
	{
		// This is an equality check, not a range check: if the panel's x steps past bgX1 without
		// landing on it, these buttons neither move nor draw.
		if(exitAlertMoveScreenX==bgX1)
		{
		fShareBtn.doMovement();

		leaderBoardBtn.doMovement();
		exitBtn.doMovement();
		}
	}		
	 /**
	  * bgBtn and pauseBtn are drawn on every call; the rest of the main group appears only while
	  * the pause state is on and exit has not been pressed.
	  */
	 public void doPaint(Canvas g)
	{
	bgBtn.doPaint(g);
	pauseBtn.doPaint(g);
	if(pauseScreen && !exitButtonPressed)
	{
	pauseBtn.doPaint(g);
	homeBtn.doPaint(g);

	soundBtn.doPaint(g);
	musicBtn.doPaint(g);

	fbButton.doPaint(g);

	mGameButton.doPaint(g);

	twitButton.doPaint(g);
	}
	}

	public void doPaintSocial(Canvas g)
	{
		// The panel sprite is drawn at its current slide position before the position check, so it
		// stays visible while it slides.
		bgBtnSprite.setTransform(1);
		paintSprite(g,bgBtnSprite,exitAlertMoveScreenX,bgEndY);
		// social buttons are shown only once the panel has slid fully into place
		if(exitAlertMoveScreenX==bgX1)
		{
		fShareBtn.doPaint(g);

		leaderBoardBtn.doPaint(g);
		exitBtn.doPaint(g);

		}
	}
	
	private void paintSprite(Canvas g,Spriteanimated sprite,int x,int y)
	{
	sprite.setPosition(x,y);
	sprite.draw(g);
	}
	/**
	 * Calls ReActivate(true) on all eleven created buttons in both groups, so initBut must have
	 * run first.
	 */
	public void reActivate()
	{
		bgBtn.ReActivate(true);
		pauseBtn.ReActivate(true);
		homeBtn.ReActivate(true);

		soundBtn.ReActivate(true);
		musicBtn.ReActivate(true);

		fbButton.ReActivate(true);

		mGameButton.ReActivate(true);

		twitButton.ReActivate(true);

		fShareBtn.ReActivate(true);
		leaderBoardBtn.ReActivate(true);
		exitBtn.ReActivate(true);
	}

	/**
	 * Drops every created button reference. The bitmap fields were already nulled in initBut, so
	 * the buttons cannot be rebuilt afterwards unless new bitmaps are assigned.
	 */
	public void nullImage()
	{
	if(bgBtn!=null)
	bgBtn=null;
	if(homeBtn!=null)
	homeBtn=null;
	if(pauseBtn!=null)
	pauseBtn=null;
	if(soundBtn!=null)
	soundBtn=null;
	if(musicBtn!=null)
	musicBtn=null;

	if(fbButton!=null)
	fbButton=null;

	if(mGameButton!=null)
	mGameButton=null;

	if(twitButton!=null)
	twitButton=null;
	
	if(fShareBtn!=null)
	fShareBtn=null;

	if(leaderBoardBtn!=null)
	leaderBoardBtn=null;
	

	if(exitBtn!=null)
		exitBtn=null;
	
	}
}
