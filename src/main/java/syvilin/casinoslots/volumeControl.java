/*
 * Runs a cash-out screen where a slider bar splits a coin balance between coins kept and coins
 * converted to dollars. getCoins snapshots the balance, and convertCoinToDollar, called
 * repeatedly, derives the kept coins from the green bar width cashOutBarW1 relative to
 * cashOutBarW1Static; the rest counts as dollars. When fewer than minCoins would remain, an alert
 * slides up from the bottom edge, and after alertOkPresed it slides back down and resets the
 * split. doPaint draws the bar, knob, boards, buttons, digit sprites and the alert. setScreenSize
 * must run after alertY is set, because it derives the slide step from it.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class volumeControl {
	
		Bitmap cashOutScr,cashBoard,coinBoard;
		Bitmap cashOutalertImage;
		
		
		int cashOutScrX,cashOutScrY,cashOutScrW,cashOutScrH;
		int cashOutScreenBackX,cashOutScreenBackY;
		int dollarBoardX,dollarBoardY,dollarBoardW,dollarBoardH;
		int coinBoardX,coinBoardY,coinBoardW,coinBoardH;
		int ballX,ballY,ballW,ballH;
		
		int cancelX,cancelY,cancelW,cancelH;
		int confirmX,confirmY,confirmW,confirmH;
		int alertOkX,alertOkY,alertOkW,alertOkH;
		
		int cashOutBarX,cashOutBarY,cashOutBarW,cashOutBarH;
		int cashOutBarW1,cashOutBarH1;

		int alertX,alertY,alertW,alertH;
		int coinX,coinY,coinW,coinH;
		int dollarX,dollarY,dollarW,dollarH;
		
		int screenWidth,screenHeight,totalCoins;

		double cashOutBarW1Per;
		Spriteanimated cancelSprite;
		Spriteanimated confirmSprite;
		Spriteanimated alertOk;
		Spriteanimated exitSprite;

		Spriteanimated coins;
		Spriteanimated dollars;
		/**
		 * These are the baselines for every percentage: the full bar width and the coin balance
		 * captured by getCoins.
		 */
		int cashOutBarW1Static,totalCoinsStatic;
		int dollarsAmount=0,minCoins=100;
		
		int alertScreenY,alertScreenStep,alertScreenDur;

		private Paint paint= new Paint();
		/**
		 * Selects the branch in convertCoinToDollar: recompute the split while true, otherwise run
		 * the alert's downward slide if OK was pressed.
		 */
		boolean exchanging=false;
		
		boolean totalCoinsZero=false;
		boolean alertOkPresed=false;
		boolean moving=false;
		
		public volumeControl()
		{
		}
		public void setScreenSize(int screenW,int screenH)
		{
			screenWidth=screenW;
			screenHeight=screenH;
			alertScreenDur=24;
					
			// For example, screenHeight 800 and alertY 320 give 480/24 = 20 px per frame, so 24
			// frames land exactly on 320. A gap under 24 px divides to 0, which is forced to 1.
			alertScreenStep=(screenHeight-alertY)/alertScreenDur;
			if(alertScreenStep==0)
				alertScreenStep=1;
			alertScreenY=screenHeight;
		}
		public void getCoins()
		{
			totalCoinsStatic=totalCoins;
		}
		public void convertCoinToDollar()
		{
			if(exchanging)
			{
			// The cast on the next line applies only to the percentage, which is truncated before
			// multiplying. For example, a bar of 150 out of 400 gives 37.5, truncated to 37; with
			// 1000 coins that keeps 370 coins and counts 630 as dollars.
			cashOutBarW1Per=  (((float)cashOutBarW1/cashOutBarW1Static)*100);
			totalCoins=((int)cashOutBarW1Per*totalCoinsStatic)/100;
			dollarsAmount=totalCoinsStatic-totalCoins;
			
					if(totalCoins==0 || totalCoins<minCoins)
					{
						totalCoinsZero=true;
					}
					
					else
					{
						totalCoinsZero=false;
					}
					// slide the alert up while too few coins are left
					if(totalCoinsZero)
					{
						moving=true;
						alertScreenY=alertScreenY-alertScreenStep;
						alertScreenDur--;
						// Once the counter runs out, the position snaps to alertY, covering steps
						// that don't divide evenly. Later frames keep snapping it there, so
						// doPaint's equality test holds while the alert stays up.
						if(alertScreenDur<=0)
						{
							moving=false;
							alertScreenY=alertY;
						}
					}
					else
					{
						// Leaving the low-coin range resets the counter and parks the alert at the
						// bottom edge, ready for the next upward slide.
						alertScreenDur=24;
						alertScreenY=screenHeight;
					}
				}
			else if(alertOkPresed)
			{
				alertScreenY=alertScreenY+alertScreenStep;
				alertScreenDur--;
				
				if(alertScreenDur<=0)
				{
				alertOkPresed=false;
				totalCoinsZero=false;
				// After OK, the split resets to 100 coins, or to every coin when there are fewer.
				// For example, with 1000 coins in total, 10% gives a bar of one tenth of full width.
				totalCoins=Math.min(minCoins,totalCoinsStatic);
				float coinsPer=  (((float)totalCoins/totalCoinsStatic)*100);
				// The percentage is truncated here too: with 150 coins, 100 kept gives 66.67,
				// which becomes 66, so a 400 px bar is set to 264 px.
				cashOutBarW1=((int)coinsPer*cashOutBarW1Static)/100;
				dollarsAmount=totalCoinsStatic-totalCoins;
				
				// The knob is placed so its right edge meets the end of the green fill.
				ballX=(cashOutBarX+cashOutBarW1)-ballW;
				}
			}
		}
		protected void doPaint(Canvas g) {			
			g.drawBitmap(cashOutScr, cashOutScrX, cashOutScrY, paint);

		paint.setColor(0x00FFFFFF);
		RectF rect=new RectF();
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		rect.set(cashOutBarX,cashOutBarY,cashOutBarX+cashOutBarW,cashOutBarY+cashOutBarH);
		g.drawRoundRect(rect, 5, 5, paint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		// The full-width white fill starts one pixel below the outline's top. The green fill drawn
		// over it is only cashOutBarW1 wide and cashOutBarH1 tall.
		rect.set(cashOutBarX,cashOutBarY+1,cashOutBarX+cashOutBarW,cashOutBarY+cashOutBarH);
		g.drawRoundRect(rect, 5, 5, paint);
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.FILL);
		rect.set(cashOutBarX,cashOutBarY+1,cashOutBarX+cashOutBarW1,cashOutBarY+cashOutBarH1);
		g.drawRoundRect(rect, 5, 5, paint);

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		rect.set(ballX,ballY,ballX+ballW,ballY+ballH);
		// A 0 to 360 degree arc with useCenter draws the knob as a filled circle inside its
		// bounds.
		g.drawArc(rect, 0, 360, true, paint);
		
		g.drawBitmap(cashBoard, dollarBoardX, dollarBoardY, paint);
		g.drawBitmap(coinBoard, coinBoardX, coinBoardY, paint);
		
		paintSprite(g,cancelSprite,cancelX,cancelY);
		paintSprite(g,confirmSprite,confirmX,confirmY);


		paintNumbers(g);
		
		
		if(totalCoinsZero)
		{
		g.drawBitmap(cashOutalertImage, alertX, alertScreenY, paint);
		// The OK button shows only once the alert rests exactly at alertY, which the snap in
		// convertCoinToDollar guarantees at the end of the slide.
		if(alertY==alertScreenY)
		paintSprite(g,alertOk,alertOkX,alertOkY);
		}
		}

		/**
		 * Each decimal digit is parsed from the number's text and used as a sprite frame index.
		 * The x advances by width minus 2 per digit, so 370 draws frames 3, 7 and 0 at coinX,
		 * coinX+coinW-2 and coinX+2*(coinW-2).
		 */
		private void paintNumbers(Canvas g)
		{
		String str1="",str2="";
		str1=""+totalCoins;
		str2=""+dollarsAmount;
		
		// str1 was built before this check, so replacing it keeps a minus sign from reaching the
		// digit parse; totalCoins is also clamped to 0.
		if(totalCoins<=0)
		{
		str1="0";
		totalCoins=0;
		}
		
		int xpos1=coinX,xpos2=dollarX;
		for(int h=0;h<str1.length();h++)
		{
		int convertNo1=Integer.parseInt(str1.substring(h,h+1));
		coins.setCurrentFrame(convertNo1);
		paintSprite(g,coins,xpos1,coinY);
		xpos1=xpos1+coinW-2;
		}
		for(int h=0;h<str2.length();h++)
		{
		
		int convertNo2=Integer.parseInt(str2.substring(h,h+1));
		
		dollars.setCurrentFrame(convertNo2);
		paintSprite(g,dollars,xpos2,dollarY);
		xpos2=xpos2+dollarW-2;
		}
		}

		private void paintSprite(Canvas g,Spriteanimated sprite,int x,int y)
		{
		sprite.setPosition(x,y);
		sprite.draw(g);
		}
		/**
		 * Clears the screen's bitmaps and most of its sprites, so doPaint needs them assigned
		 * again before drawing.
		 */
		public void nullImage()
		{
			if(cashOutScr!=null)
				cashOutScr=null;
			if(cashBoard!=null)
				cashBoard=null;
			if(coinBoard!=null)
				coinBoard=null;
			if(cashOutalertImage!=null)
				cashOutalertImage=null;
			if(coins!=null)
				coins=null;
			if(dollars!=null)
				dollars=null;
			if(exitSprite!=null)
				exitSprite=null;
			if(confirmSprite!=null)
				confirmSprite=null;
		}
	}
