/*
 * Shows a two-page help screen. The activity first displays a loading progress view, builds the
 * HelpCanvas and its scaled bitmaps in an AsyncTask, and swaps the canvas in as the content view
 * when the task completes. The canvas draws a background, the current page and that page's
 * buttons. Its touch handler highlights a button on touch down and acts on release, either moving
 * between pages or closing the activity. Screen size is read from GameScreen's static fields.
 */
package syvilin.casinoslots;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class HelpScreen extends Activity{

	/**
	 * Built by LoadingTask and null until that task has run.
	 */
	HelpCanvas hcanvas = null;
	Context ct;
	private int screenHeight,screenWidth;	
	/**
	 * Set by the background task once the canvas exists; onPostExecute switches views only when it
	 * is true.
	 */
	private boolean switchtoHelp = false;
	LoadingProgressBar lp = null;
	LoadingTask loadingTask = null;	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);  
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		ct = this;
		screenWidth = GameScreen.screenWidth;
		screenHeight = GameScreen.screenHeight;
		
		if(lp != null)
			lp = null;
		
		// The loading view stays as the content until LoadingTask has built the canvas.
		lp = new LoadingProgressBar(this);		
		lp.setScreenSize(screenWidth,screenHeight);
		lp.LoadinginitScreen();
		setContentView(lp);
		
		if(hcanvas!=null)
			hcanvas = null;			
		
		loadingTask = new LoadingTask();
		loadingTask.execute(this);	
	}
	
	/**
	 * Draws one page at a time, indexed by HelpScreenCnt from 0 to TotalScreenCnt-1, with
	 * previous, next and home buttons at the bottom corners.
	 */
	public class HelpCanvas extends View{

		/**
		 * These hide the activity's fields of the same name; both sets are read from GameScreen.
		 */
		private int screenWidth=0,screenHeight=0,buttonW,buttonH,buttonX,buttonY;
		int TotalScreenCnt = 2,xoff,yoff,prevX,prevY,nxtX,nxtY,hmeX,hmeY,hmeX1,hmeY1,
		contentX,contentY,butX,butY,Txoff,topH,HelpScreenCnt,butH,butW;
		
		private Bitmap[] Infoscreen = null;
		private Bitmap bgImage = null;
		private Spriteanimated previousbutton = null,nextbutton=null,hmebutton=null;
		private CompPosition cp = null;		
		private Paint paint = new Paint();

		public HelpCanvas(Context context)
		{
			super(context);
			screenWidth = GameScreen.screenWidth;
			screenHeight = GameScreen.screenHeight;
			
			if(cp != null)
				cp = null;
			// Each getter reads the result of the calc call just before it, so every value depends
			// on the order of these pairs.
			cp = new CompPosition(screenWidth, screenHeight);
			cp.calcH(10, "PER");
			butH = cp.getH();
			cp.calcW(8, "PER");
			buttonW = cp.getW();
			cp.calcH(10, "PER");
			buttonH = cp.getH();
			cp.calcY(2, "PER");
			buttonY = cp.getY();
			if(screenWidth>screenHeight){			
				cp.calcW(50, "PER");
				butW = cp.getW();
				cp.calcX(7, "PER");
				xoff = cp.getX();
				cp.calcY(2, "PER");
				yoff = cp.getY();
				cp.calcX(30, "PER");
				Txoff = cp.getX();
			}
			else {
				cp.calcW(52, "PER");
				butW = cp.getW();
				cp.calcX(2, "PER");
				xoff = cp.getX();
				cp.calcY(2, "PER");
				yoff = cp.getY();				
				cp.calcX(27, "PER");
				Txoff = cp.getX();
			}
			// Centres the wide button: with a screen 800 wide and butW 400, butX is 800/2 - 400/2
			// = 200.
			cp.calcX(screenWidth/2-butW/2, "ABS");
			butX = cp.getX();
			cp.calcY(75, "PER");
			butY = cp.getY();
			cp.calcH(10, "PER");
			topH = cp.getH();
			cp.calcX(1, "PER");
			contentX = cp.getX();
			cp.calcY(11, "PER");
			contentY = cp.getY();
			cp.calcX(3, "PER");
			// Previous and the left home button share the lower-left spot, and next and the right
			// home button share the lower-right. Each Y is lifted by buttonH so the button's
			// bottom edge sits at the 96.5 mark.
			prevX = cp.getX();
			cp.calcY(96.5f, "PER");
			prevY = cp.getY()-buttonH;
			cp.calcX(97, "PER");
			nxtX = cp.getX()-buttonW;
			cp.calcY(96.5f, "PER");
			nxtY = cp.getY()-buttonH;
			cp.calcX(97, "PER");
			hmeX = cp.getX()-buttonW;
			cp.calcY(96.5f, "PER");
			hmeY = cp.getY()-buttonH;
			cp.calcX(3, "PER");
			hmeX1 = cp.getX();
			cp.calcY(96.5f, "PER");
			hmeY1 = cp.getY()-buttonH;
			readAllImages();
			HelpScreenCnt=0;
		}
		
		private void readAllImages()
		{
			try{
				Infoscreen = new Bitmap[TotalScreenCnt];
				bgImage = BitmapFactory.decodeResource(getResources(), R.drawable.bgimageinfo);
				bgImage = resizeImage("bgImage", bgImage, screenWidth, screenHeight);			
				Infoscreen[0] = BitmapFactory.decodeResource(getResources(), R.drawable.aboutus);
				Infoscreen[1] = BitmapFactory.decodeResource(getResources(), R.drawable.policy);
				Infoscreen[0] = resizeImage("Infoscreen2", Infoscreen[0], screenWidth, screenHeight);
				Infoscreen[1] = resizeImage("Infoscreen3", Infoscreen[1], screenWidth, screenHeight);			
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.back1);
				// Each button image is scaled to twice buttonW across, while a frame is buttonW
				// wide; the touch handler switches between frames 0 and 1.
				bmp = resizeImage("previousbutton", bmp, buttonW*2, buttonH);
				previousbutton = new Spriteanimated(bmp, 0, buttonY, buttonW, buttonH);		
				bmp = BitmapFactory.decodeResource(getResources(), R.drawable.next);
				bmp = resizeImage("nextbutton", bmp, buttonW*2, buttonH);
				nextbutton = new  Spriteanimated(bmp, 0, buttonY, buttonW, buttonH);		
				bmp = BitmapFactory.decodeResource(getResources(), R.drawable.home);
				bmp = resizeImage("hmebutton", bmp, buttonW*2, buttonH);
				hmebutton = new  Spriteanimated(bmp, 0, buttonY, buttonW, buttonH);			
				
			}catch(Exception e){}
		}

		
		private Bitmap resizeImage(String name, Bitmap srcImage, int dstW, int dstH){
			
			return cp.resize(srcImage, dstW, dstH);
		}	
				
		/**
		 * The page is drawn over the background at full screen size. Page 0 shows next and the
		 * left home button, and the last page shows previous and the right home button, so each
		 * corner holds one button per page.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			
			canvas.drawBitmap(bgImage, 0, 0, paint);
			canvas.drawBitmap(Infoscreen[HelpScreenCnt], 0, 0, paint);

			if(HelpScreenCnt!=0){
				
				paintSprite(canvas, previousbutton, prevX, prevY);
			}
			if(HelpScreenCnt!=TotalScreenCnt-1){
				paintSprite(canvas, nextbutton, nxtX, nxtY);
				if(HelpScreenCnt==0)
					paintSprite(canvas, hmebutton, hmeX1, hmeY1);
			}
			else
				paintSprite(canvas, hmebutton, hmeX, hmeY);									
		}
		
		private void paintSprite(Canvas canvas, Spriteanimated sprite, int x, int y){
			
			sprite.setPosition(x, y);
			sprite.draw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			int action = event.getAction();
			float x = event.getX();
			float y = event.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Each hit box reaches 20 px beyond its button on every side.
				if(x>=prevX-20&&x<prevX+buttonW+20&&y>=prevY-20&&y<prevY+buttonH+20&&HelpScreenCnt!=0){
					previousbutton.setCurrentFrame(1);
				}
				else if(x>=nxtX-20&&x<nxtX+buttonW+20&&y>=nxtY-20&&y<nxtY+buttonH+20&&HelpScreenCnt!=TotalScreenCnt-1){
					nextbutton.setCurrentFrame(1);
				}
				else if(x>=hmeX-20&&x<hmeX+buttonW+20&&y>=hmeY-20&&y<hmeY+buttonH+20){
					hmebutton.setCurrentFrame(1);
				}
				else if(x>=hmeX1-20&&x<hmeX1+buttonW+20&&y>=hmeY1-20&&y<hmeY1+buttonH+20){
					hmebutton.setCurrentFrame(1);
				}
				invalidate();
				break;
				
			case MotionEvent.ACTION_UP:
				// All frames are reset first, so a button pressed and then slid off is not left
				// highlighted.
				previousbutton.setCurrentFrame(0);
				nextbutton.setCurrentFrame(0);
				hmebutton.setCurrentFrame(0);
				
				// The branch order and the page checks settle the shared spots. On page 0, a left
				// tap fails the previous test, reaches hmeX1 and closes the screen; on page 1 it
				// goes back. On the right, page 0 moves forward and page 1 reaches hmeX and
				// closes.
				if(x>=prevX-20&&x<prevX+buttonW+20&&y>=prevY-20&&y<prevY+buttonH+20&&HelpScreenCnt!=0){
					if(HelpScreenCnt>0)
						HelpScreenCnt--;
				}
				else if(x>=nxtX-20&&x<nxtX+buttonW+20&&y>=nxtY-20&&y<nxtY+buttonH+20&&HelpScreenCnt!=TotalScreenCnt-1){
					if(HelpScreenCnt<TotalScreenCnt-1)
						HelpScreenCnt++;
				}
				else if(x>=hmeX-20&&x<hmeX+buttonW+20&&y>=hmeY-20&&y<hmeY+buttonH+20){
					HelpScreen.this.finish();
				}
				else if(x>=hmeX1-20&&x<hmeX1+buttonW+20&&y>=hmeY1-20&&y<hmeY1+buttonH+20){
					HelpScreen.this.finish();
				}
				invalidate();
				break;	
			}
			return true;
		}
		
		/**
		 * Drops the bitmaps, sprites and paint, and also clears the activity's hcanvas field.
		 */
		public void nullobjects(){
			
			if(cp != null)
				cp = null;
			if(paint != null)
				paint = null;
			if(hcanvas != null)
				hcanvas = null;
			for(int i=0;i<TotalScreenCnt;i++)
			{
				if(Infoscreen[i] != null)
				Infoscreen[i] =null;
			}
			if(previousbutton != null)
				previousbutton = null;
			if(nextbutton != null)
				nextbutton = null;		
		}
	}
	
	
	@Override
	public void onBackPressed() {
		
		// Closes at once, as the home buttons do.
		super.finish();
	}
	
	@Override
	public void onDestroy()
	{
		 super.onDestroy();
		 nullObject();		
	}
	
	private void nullObject()
	{		
		// the help canvas may not be built yet if the screen closes while loading
		if(hcanvas != null)
			hcanvas.nullobjects();	
	}
	
	private class LoadingTask extends AsyncTask<Context, Void, String> {

		@Override
		protected void onPreExecute() {					
			
		}
		
		/**
		 * Runs on a worker thread, so all the bitmap decoding and scaling in the HelpCanvas
		 * constructor happens off the UI thread.
		 */
		@Override
		protected String doInBackground(Context... params) {
			
			hcanvas = new HelpCanvas(ct);
			switchtoHelp = true;
			return "";
		}

		@Override
		protected void onProgressUpdate(Void... values) {
						
		}
		
		/**
		 * Runs on the UI thread: the loading view is stopped and released, then replaced by the
		 * canvas.
		 */
		@Override
		protected void onPostExecute(String result) {
			
			if(switchtoHelp)
			{
				lp.lpstop();
				lp.lpnullObjects();
				if(lp != null)
					lp = null;
			
				setContentView(hcanvas);				
			}
			cancel(true);
		}
		
		
		@Override
		protected void onCancelled() 
		{
			super.onCancelled();
		}
		
	}

}
