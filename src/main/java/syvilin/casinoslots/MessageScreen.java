/*
 * Draws a result bitmap for one of two winners at a shared position, and lets the owner drop its
 * references when done.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MessageScreen {

	Bitmap mobilewon;
	Bitmap playerwon;
	
	int score = 0;
	int Hscore = 0;
	int distance = 0;
	
	int wonX;
	int wonY;
	int wonW;
	int wonH;
	
	int HscoreNumX;
	int HscoreNumY;
	
	int scoreNumX;
	int scoreNumY;
	int scoreNumW;
	int scoreNumH;
	
	int distNumX;
	int distNumY;
	
	Paint paint = new Paint();
	
	/**
	 * The mobile flag is checked first, so with both flags true only mobilewon is drawn, and with
	 * neither nothing is drawn. The class never assigns the bitmaps or wonX and wonY, so they must
	 * be set before this is called.
	 */
	public void doDraw(Canvas g,boolean mobilewin,boolean playerwin) {

		
		if(mobilewin || playerwin){

			if(mobilewin)
				g.drawBitmap(mobilewon, wonX, wonY, paint);
			else if(playerwin)
				g.drawBitmap(playerwon, wonX, wonY, paint);			
            }

	}
	
	public void score(Canvas g){
		
		String val = score+"";
		for (int i = 0; i < val.length(); i++) {
			String str = val.substring(i, i + 1);
			int num = Integer.parseInt(str);
		}
		
	}
	public void distance(Canvas g){
		
		String val = distance+"";
		int length = val.length();
		for (int i = 0; i < length; i++) {
			String str = val.substring(i, i + 1);
			int num = Integer.parseInt(str);
		}
		
	}
	public void Hscore(Canvas g){
		String val = Hscore+"";
		int length = val.length();
		for (int i = 0; i < length; i++) {
			String str = val.substring(i, i + 1);
			int num = Integer.parseInt(str);
		}
		
	}
	/**
	 * After this, doDraw would pass a null paint and null bitmaps, so call it only once drawing
	 * has ended.
	 */
	public void nullObjects(){
		
		if (mobilewon != null) {
			mobilewon = null;
		}
		
		if (playerwon != null) {
			playerwon = null;
		}
		if (paint != null) {
			paint= null;
		}
	}
}
