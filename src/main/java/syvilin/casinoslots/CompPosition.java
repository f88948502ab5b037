/*
 * Turns a percentage of the screen, or an absolute pixel value, into x, y, width and height, which
 * are stored and read back through the getters. It also scales a bitmap to a given size. Each calc
 * method takes the type string "PER" or "ABS"; any other string leaves the previous value
 * unchanged.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class CompPosition {
	private int screenW;
	private int screenH;
	
	private int x;
	private int y;
	private int w;
	private int h;
	
	public CompPosition(int screenwidth,int screenheight) {
		setScreen(screenwidth,screenheight);
	}
	
	private void setScreen(int screenwidth,int screenheight) {
		screenW=screenwidth;
		screenH=screenheight;
	}
	
	/**
	 * For example, with screenW 720, calcX(10f,"PER") gives 72, and calcX(10.7f,"ABS") truncates
	 * to 10.
	 */
	public void calcX(float per,String type) {
		if(type.equals("PER")){
			x=(int)(screenW * per / 100.0f);
		}else if(type.equals("ABS")){
			x=(int)per;
		}
	}
	public void calcY(float per,String type) {
		if(type.equals("PER")){
			y=(int)(screenH * per / 100.0f);
		}else if(type.equals("ABS")){
			y=(int)per;
		}
	}
	public void calcW(float per,String type) {
		if(type.equals("PER")){
			w=(int)(screenW * per / 100.0f);
		}else if(type.equals("ABS")){
			w=(int)per;
		}
	}
	public void calcH(float per,String type) {
		if(type.equals("PER")){
			h=(int)(screenH * per / 100.0f);
		}else if(type.equals("ABS")){
			h=(int)per;
		}
	}
	
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getW(){
		return w;
	}
	public int getH(){
		return h;
	}

	/**
	 * The two axes scale independently, so the aspect ratio is not kept. For example, 200x100
	 * resized to 100x100 uses the factors 0.5 and 1.0.
	 */
	public Bitmap resize(Bitmap img,int Width,int Height){
		int width = img.getWidth();
        int height = img.getHeight();

        // calculate the scale
        float scaleWidth = ((float) Width) / width;
        float scaleHeight = ((float) Height) / height;

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        return Bitmap.createBitmap(img, 0, 0, width, height,
                        matrix, true);
	}
}
