/*
 * Holds text for a box, starting empty, and draws it with a Paint the caller passes each time. A
 * white panel drawable is loaded from resources at construction.
 */
package com.beldavan.baseobject;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.beldavan.reversivs.R;

public class TextBox2 extends RectangleObject {
	private String text;			//テキスト本文。
	private Drawable background;
	
	public TextBox2(float x, float y, float w, float h,Context context) {
		super(x, y, w, h);
		background = context.getResources().getDrawable(R.drawable.white_panel);
		text = "";
	}

	public void eventAction() {
		
	}

	public void update() {
	
	}

	public void draw(Canvas canvas,Paint paint) {
		// The text starts at the box's left edge, with its baseline a quarter of the height above
		// the bottom: y=100, h=40 gives bottom 120 and baseline 110.
		canvas.drawText(text, getImagex(),getImageh()-geth()*0.25f,paint);
	}

	public String getText() {
		return this.text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	
}
