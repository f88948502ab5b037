/*
 * An animated button that slides from a start point to an end point along one axis, chosen by
 * State, and then flags itself active. Both constructors work out Distance along that axis and a
 * StepSize per frame. doMovement is called once per frame to advance X or Y, and doPaint places
 * the sprite at the current X,Y and draws one or two text labels offset from it. ReActivate puts
 * the button back at its start and clears Activate so the slide can replay. Frame 1 of the sprite
 * counts as the hover look.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Buttons {
	
	
	public static final int L2RState = 0;
	public static final int R2LState = 1;
	public static final int T2BState = 2;
	public static final int B2TState = 3;
	private int ReturnStep = 0;
	private Spriteanimated ButtonImage = null;
	private Bitmap ButtonBitmap = null;
	private int Count = 0;
	private boolean First=true;
	private boolean Shake=false;
	
	private boolean end;        
	private int State = 0;
	private boolean twoString=false;
	private Paint paint = new Paint();
	private int StartX,StartY,EndX,EndY,W,H;
	private float Timing;
	private String ButString,bodyString;
	private int X,Y,FBS,Yoff,Xoff,Distance,Yoff1,Xoff1;
	private double StepSize;
	private  double frameCount;
	private boolean Activate;
	
	
	public Buttons(Bitmap butn,
			       int startX,
			       int startY,
			       int endX,
			       int endY,
			       int w,int h, String ButtonString,int XoffSet,int Yoffset,float timing,int fbs,int state,boolean shake) {
		
		ButtonBitmap = butn;
		StartX = startX;
		StartY = startY;
		EndX = endX;
		EndY = endY;
		Timing = timing;
		ButString=ButtonString;
		FBS=fbs;
		Yoff=Yoffset;
		Xoff=XoffSet;
		Shake=shake;
		State = state;
		twoString=false;
		W = w;
		H = h;
		X = startX;
		Y = startY;
		
	   // A State outside 0 to 3 leaves Distance at 0, so StepSize becomes 1 and doMovement never
	   // moves the button.
	   if(State==L2RState)
	   {
	   Distance=EndX-StartX;
	   }
	   else if(State==R2LState)
	   {
	   Distance=StartX-EndX;
	   }
	   else if(State==T2BState)
	   {
	   Distance=EndY-StartY;
	   }
	   else if(State==B2TState)
	   {
	   Distance=StartY-EndY;
	   }
		// Example: timing 0.5 at fbs 30 gives 15 frames, and a distance of 300 gives a StepSize of
		// 20 px per frame. A zero frameCount makes StepSize infinite, or NaN when Distance is also
		// 0. A step under one pixel is raised to one, since X and Y keep whole pixels.
		frameCount = Timing * FBS;
		StepSize =  Math.max(1, Distance/frameCount);
		
		// The sprite starts at the end point, but doPaint moves it to X,Y on every draw.
		ButtonImage = new Spriteanimated(ButtonBitmap,EndX,EndY,W,H);
		
		

	}
	/**
	 * Same as the first constructor, but it also stores a body string with its own offsets.
	 * Setting twoString makes doPaint draw the body text under the top label.
	 */
	public Buttons(Bitmap butn,
		       int startX,
		       int startY,
		       int endX,
		       int endY,
		       int w,int h, String Topstring,int TopXoff,int TopYOff,String BodyString,int BodyXOff,int Body_YOff,float timing,int fbs,int state,boolean shake) {
		
		ButtonBitmap = butn;
		StartX = startX;
		StartY = startY;
		EndX = endX;
		EndY = endY;
		Timing = timing;
		ButString=Topstring;
		FBS=fbs;
		
		Yoff=TopYOff;
		Xoff=TopXoff;
		Yoff1=Body_YOff;
		Xoff1=BodyXOff;
		bodyString=BodyString;
		
		Shake=shake;
		State = state;
		twoString=true;
		W = w;
		H = h;
		X = StartX;
		Y = StartY;
		
	   if(State==L2RState)
	   {
	   Distance=EndX-StartX;
	   }
	   else if(State==R2LState)
	   {
	   Distance=StartX-EndX;
	   }
	   else if(State==T2BState)
	   {
	   Distance=EndY-StartY;
	   }
	   else if(State==B2TState)
	   {
	   Distance=StartY-EndY;
	   }
		frameCount = Timing * FBS;
		StepSize =  Math.max(1, Distance/frameCount);
		
		ButtonImage = new Spriteanimated(ButtonBitmap,EndX,EndY,W,H);
	}
	
	public void setFrame(int i){
		ButtonImage.setCurrentFrame(i);
	}
	public int getFrame(){
		return ButtonImage.getCurrentFrame();
	}
	public void ShowHover(boolean hoverState){
		if(hoverState)
        	ButtonImage.setCurrentFrame(1);
        else
        	ButtonImage.setCurrentFrame(0);
	}
	/**
	 * Sets any frame, for sprites with more than two looks.
	 */
	public void ShowHover3frame(int FrameNo){
		ButtonImage.setCurrentFrame(FrameNo);
	}
	/**
	 * True only on frame 1. Any other frame reads as not hovered.
	 */
	public boolean getHoverState(){
		boolean state = false;
		if(ButtonImage.getCurrentFrame() == 1){
			state = true;
		}
		return state;
	}
	public int getX(){
		return X;
	}
	public void setX(int x) {
		X = x;
	}
	public void setY(int y) {
		Y = y;
	}
	
	public int getY(){
		return Y;
	}
	
	/* GetWidth*/
	public int getW()
	{
		return W;
	}
	
	/*Get Height*/
	public int getH()
	{
		return H;
	}
	
	public void SetButtonActivate(boolean Trigger)
	{
		Activate = Trigger;
	}
	
	public boolean KeyActivate()
	{
		return Activate;
	}
	
	public void SetString(String Set)
	{
		ButString = Set;
	}
    /**
     * Does nothing for an unknown State.
     */
    public void doMovement()
    {
    	 
    	 switch(State){
		 case L2RState:LeftToRight(); break;
		 case R2LState:RightToLeft(); break;
		 case T2BState:TopToBottom(); break;
		 case B2TState:BottomToTop(); break;
    	 }
    }
    
   public void LeftToRight()
   {
	  // The compound assignment casts back to int, so each step loses its fraction. For example, X
	  // 10 plus 2.7 gives (int)12.7 = 12, which makes the slide slower than Distance/frameCount.
	  if(X<=EndX && First)
	  {
		  X += StepSize;
	  }
	  
	  // Clamps any overshoot to EndX and activates the button. This happens on the first call if X
	  // already starts at or past EndX.
	  if(X>=EndX){
		  X=EndX;
		  SetButtonActivate(true);
	  }
   }
   
   public void RightToLeft()
   {
	   
	   if(X>=EndX)
		  {
			  // Casting truncates toward zero, so the loss differs from the left-to-right case.
			  // For example, 100 - 2.7 = 97.3 becomes 97.
			  X -= StepSize;
		  }
	   if(X<=EndX){
		   X=EndX;
		   SetButtonActivate(true);
	   }
   }
   
   
   public void TopToBottom()
   {
	   if(Y<=EndY)
		  {
			  Y += StepSize;
		  }
	   if(Y>=EndY){
		   Y=EndY;
		   SetButtonActivate(true);
	   }
   }
   
   public void BottomToTop()
   {
	   if(Y>=EndY)
		  {
			  Y -= StepSize;
		  }
	   if(Y<=EndY){
		   Y=EndY;
		   SetButtonActivate(true);
	   }
   }
   
   /**
    * The Paint is never configured in this class, so both labels use its default colour and size.
    */
   public void doPaint(Canvas canvas)
   {
	   ButtonImage.setPosition(X,Y);   
	   ButtonImage.draw(canvas);
	   if(twoString){
		   canvas.drawText(bodyString, X+Xoff1, Y+Yoff1, paint);
	   }
	   canvas.drawText(ButString, X+Xoff, Y+Yoff, paint);
	   
   }
   
   public void doPaintNo()
   {
	   
   }
   
   /**
    * Only the axis the button moves along is reset. Passing false does nothing.
    */
   public void ReActivate(boolean DoReset)
   {
	 if(DoReset)
	 {
		  if(State==L2RState||State==R2LState)
		  {
			  setX(StartX);
		  }
		  else if(State==T2BState||State==B2TState){
			  setY(StartY);
		  }
	  First=true;
	  SetButtonActivate(false);
	 }
	   
   }
	/**
	 * Afterwards doPaint and the frame methods would throw, because the sprite and Paint are null.
	 */
	public void nullObjects() {
		if(ButtonBitmap!=null)
			ButtonBitmap = null;
		if(ButtonImage!=null){
			ButtonImage.nullObjects();
			ButtonImage = null;
		}
		if(paint!=null)
			paint = null;
	}
}
