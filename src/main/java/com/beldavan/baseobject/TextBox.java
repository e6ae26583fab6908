/*
 * Draws one line of text inside its box with a given Paint, whose text size is set to half the box
 * height. update and eventAction do nothing.
 */
package com.beldavan.baseobject;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextBox extends RectangleObject {
	private String text;			//テキスト本文。
	private Paint paint;			//ペイント情報。テキスト用・
	public TextBox(float x,float y,float w,float h,String text,Paint paint){
		super(x,y,w,h);
		setPaint(paint);
		setText(text);
		// The Paint is stored by reference, so this changes the caller's object, and every other
		// user of that Paint gets the new size.
		this.paint.setTextSize(geth()*0.5f);
	}

	public void eventAction() {

	}

	public void update() {

	}

	public void draw(Canvas canvas) {
		// The baseline sits two-thirds down the box, inset 1% of the width from the left: top 0
		// and h 60 put it at 40.
		canvas.drawText(text,getImagex()+getw()*0.01f,getImagey()+geth()*2f/3f, paint);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}
}
