/*
 * A rectangle that draws one of two drawables, chosen by a two-valued state that starts off.
 * Callers switch the state with setCursorOn and setCursorOff. draw uses that state directly as the
 * index into the image array.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversivs.R;

public class Cursor extends RectangleObject{
	private Drawable[] cursor_images;

	private static final int CURSOR_MAX = 2;
	public static final int CURSOR_ON = 0;
	public static final int CURSOR_OFF = 1;
	/**
	 * Also serves as the index into cursor_images, so it must stay CURSOR_ON or CURSOR_OFF (0 or
	 * 1, below CURSOR_MAX).
	 */
	private int cursor_state;
	
	public Cursor(float x, float y, float w, float h,Context context) {
		super(x, y, w, h);
		Resources r = context.getResources();
		cursor_images = new Drawable[CURSOR_MAX];
		cursor_images[CURSOR_ON] = r.getDrawable(R.drawable.white_panel);
		cursor_images[CURSOR_OFF] = r.getDrawable(R.drawable.black_filter);
		cursor_state = CURSOR_OFF;
	}

	public void update() {
		
	}
	
	public void draw(Canvas canvas){
		this.draw(canvas,cursor_images[cursor_state]);
	}
	
	public void setCursorOn(){
		cursor_state = CURSOR_ON;
	}
	
	public void setCursorOff(){
		cursor_state = CURSOR_OFF;
	}
	public int getCursorState(){
		return cursor_state;
	}
}
