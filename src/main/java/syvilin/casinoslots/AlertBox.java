/*
 * Lays out and draws an alert over the game screen. The constructor computes every position once,
 * as a percentage of the screen size. setSprite supplies the three button sprites later, and
 * dopaint draws the header bitmap, either the yes/no pair or the single Ok sprite, and then the
 * title, message and label text. Whether one button or two is shown is decided in each place by
 * whether the "no" label is the empty string. setSprite must run, and alertHeader must hold a
 * bitmap, before dopaint or the pointer methods, because those dereference these fields.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class AlertBox {

	Bitmap alertHeader;
	Spriteanimated optionYesSprite,optionNoSprite,optionOkSprite;
	int noW,noH,yesW,yesH;
	int OkH;
	
	
	String yes = "Buy More";
	String no = "Cancel";
	String ok = "Ok";
	String title = "Alert";
	String message = "Data Not Found.";
	
	private Paint paint = new Paint();
	int screenW, screenH, x,y,w,h, headerX,headerY,headerW,headerH,footerX,footerY,footerW,footerH;
	int yesX,yesY,yesSecX;
	int noX,noY;
	int OkX,OkY,OkW;
	int scaledTextSize;
	//alert box
	int alertStrX, alertStrY,messageStrX, messageStrY;
	int yesStrX, yesStrSecX, yesStrY, noStrX, noStrY;
	public AlertBox(int width, int height) {
		screenW = width;
		screenH = height;
		
		x = calcX(2.5f);	y = calcY(30f);	w = calcX(65f);	h = calcY(40f);
		headerX = calcX(20f);	headerY = calcY(30f);	headerW = calcX(95f);	headerH = calcY(10f);
		footerX = calcX(2f);	footerY = calcY(60f);	footerW = calcX(95f);	footerH = calcY(10f);
		yesX = calcX(15f);	yesY = calcY(61f);yesSecX = calcX(30f);
		noX = calcX(48f);	noY = calcY(61f);
		OkX = calcX(25f);	OkY = calcY(59f); OkW = calcX(55f);
		scaledTextSize = calcX(2.0f);
		
		alertStrX = calcX(28f);	alertStrY = calcY(35f);
		messageStrX = calcX(23f);	messageStrY = calcY(43f);
		
		// yesStrY is the labels' depth below their button's top, as for the Ok label.
		yesStrX = yesX+(screenW/3)/2;yesStrSecX = yesSecX+(screenW/3)/2+calcY(5);	yesStrY = calcY(7);
		noStrX = noX+(screenW/3)/2;	noStrY = noY+yesStrY;
		
	}
	/**
	 * Truncates toward zero. For example, screenW 1080 and per 2.5 give (int)27.0 = 27, and per 65
	 * gives 702. calcY does the same with screenH.
	 */
	public int calcX(float per){
		return (int)(screenW * per / 100.0f);
	}
	public int calcY(float per){
		return (int)(screenH * per / 100.0f);
	}
 /**
  * Puts each sprite at its default spot. Until this runs the sprite fields are null, so every
  * frame, getter and drawing method would throw.
  */
 public void setSprite(Spriteanimated yes,Spriteanimated no,Spriteanimated ok){
	 this.optionYesSprite=yes;
	 optionYesSprite.setPosition(yesX,yesY);
	 this.optionNoSprite=no;
	 optionNoSprite.setPosition(noX,noY);
	 optionOkSprite=ok;
	 optionOkSprite.setPosition(OkX,OkY);
 }
public void setYesFrame(int yesF){
	optionYesSprite.setCurrentFrame(yesF);
}
public void setNoFrame(int noF){
	optionNoSprite.setCurrentFrame(noF);
}
public void setOkFrame(int ok){
	optionOkSprite.setCurrentFrame(ok);
}

public int getYesFrame(){
	return optionYesSprite.getCurrentFrame();
}
public int getNoFrame(){
	return optionNoSprite.getCurrentFrame();
}
public int getOkFrame(){
	return optionOkSprite.getCurrentFrame();
}
 /**
  * An empty no selects the single Ok layout. Otherwise yes moves to yesSecX and no moves to yesX,
  * so the no sprite sits left of yes. Only the sprites move; the label coordinates stay where the
  * constructor put them. no must not be null, since equals is called on it.
  */
 public void setOption(String yes , String no){
	 this.yes = yes;
	 this.no = no;
	 
	 if(no.equals("")){
		 optionOkSprite.setPosition(OkX,OkY);
	 }else{
		 optionYesSprite.setPosition(yesSecX,yesY);
		 optionNoSprite.setPosition(yesX,yesY);
	 }
 }
 
 public void setTitle(String title){
	 this.title = title;
 }
 
 public void setMessage(String msg){
	 this.message = msg;
 }
 
	public void dopaint(Canvas canvas) {
		// The header is drawn first so the sprites and text paint over it.
		canvas.drawBitmap(alertHeader,headerX,headerY,paint);
		
		if(!no.equals("")){
			optionYesSprite.draw(canvas);
			optionNoSprite.draw(canvas);
		}else{
			optionOkSprite.draw(canvas);
		}
		// The colour and size are set before each text pass on the shared Paint.
		paint.setColor(Color.WHITE);
		paint.setTextSize(scaledTextSize);
		// The title's x is offset by headerX, but the message's x is not.
		canvas.drawText(title, headerX+alertStrX, alertStrY, paint);
		canvas.drawText(message, messageStrX, messageStrY, paint);
		if(!no.equals("")){
			// The yes label sits yesStrY below the top of the yes row. noStrY already includes
			// that same depth.
			canvas.drawText(yes, yesStrX, yesY+yesStrY, paint);
			canvas.drawText(no, noStrX, noStrY, paint);
		}else{
			// The Ok label takes its x from yesStrSecX and its depth from yesStrY added to OkY.
			canvas.drawText(ok, yesStrSecX, yesStrY+OkY, paint);
		}
	}
	public void setYesX(int i) {
		yesX = i;
	}
	public int getYesX(){
		return optionYesSprite.getX();
	}
	public void setYesY(int i) {
		yesY = i;
	}
	public int getYesY(){
		return optionYesSprite.getY();
	}
	public void setYesW(int i) {
		yesW = i;
	}
	public int getYesW(){
		return optionYesSprite.getSpriteWidth();
	}
	
	public void setYesH(int i) {
		yesH = i;
	}
	public int getYesH(){
		return optionYesSprite.getSpriteHeight();
	}
	public int getNoX(){
		return optionNoSprite.getX();
	}
	public int getNoY(){
		return optionNoSprite.getY();
	}
	public int getNoW(){
		return optionNoSprite.getSpriteWidth();
	}
	public int getNoH(){
		return optionNoSprite.getSpriteHeight();
	}
	/**
	 * The hit boxes are the sprites' own places and sizes, so they follow setOption. The left and
	 * top edges are excluded and the right edge is included. Frame 1 is the pressed look.
	 */
	public void pointerPressed(int x, int y) {
		if (x >  getYesX() && x <= getYesX()+getYesW()
				&& y > getYesY() && y < getYesY()+getYesH()) {
				optionYesSprite.setCurrentFrame(1);	
				}else if (x > getNoX() && x <= getNoX()+getNoW()
						&& y > getNoY() && y < getNoY()+getNoH()) {
						optionNoSprite.setCurrentFrame(1);	
						}
	}
	public void pointerReleased(int x, int y) {
		// Any pressed frame returns to 0 on release, wherever the pointer ends up.
		if(optionYesSprite.getCurrentFrame()==1){
			optionYesSprite.setCurrentFrame(0);
		}
		if(optionNoSprite.getCurrentFrame()==1){
			optionNoSprite.setCurrentFrame(0);
		}	
		if(x >  getYesX() && x <= getYesX()+getYesW()
				&& y > getYesY() && y < getYesY()+getYesH()){
						
				}else if (x > getNoX() && x <= getNoX()+getNoW()
						&& y > getNoY()) {
						
						}
	}
	/**
	 * Sets all four strings at once. With two buttons it puts yes back at yesX and no back at noX,
	 * which undoes the swap made by setOption.
	 */
	public void showAlert(String title , String message ,String yes, String no){

		this.title = title;;
		this.message = message;
		this.yes = yes;
		this.no = no;
		 if(no.equals("")){
			 optionOkSprite.setPosition(OkX,OkY);
		 }else{
			 optionYesSprite.setPosition(yesX,yesY);
			 optionNoSprite.setPosition(noX,noY);
		 }
		
	}
}
