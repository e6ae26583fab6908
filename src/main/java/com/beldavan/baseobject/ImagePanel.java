/*
 * Shows one Drawable stretched over its rectangle. The image can be swapped or set to null, and a
 * null image draws nothing.
 */
package com.beldavan.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ImagePanel extends RectangleObject {
	public Drawable main_bg;
	public ImagePanel(float x,float y,float w,float h,Drawable image){
		super(x,y,w,h);
		this.main_bg = image;
	}
	public void update() {

	}
	public void setImage(Drawable image) {
		main_bg = image;
	}
	public Drawable getImage() {
		return main_bg;
	}
	public void draw(Canvas canvas) {
		// main_bg is public, so it can also be nulled directly; this check covers both ways.
		if(main_bg!=null){
			draw(canvas, main_bg);
		}
	}

}
