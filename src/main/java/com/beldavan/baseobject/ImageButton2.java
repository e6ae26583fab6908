/*
 * A rectangular button driven by eventAction with each MotionEvent. Outside the BUTTON_OFF state
 * it resets to BUTTON. A touch inside the hit rectangle moves it to BUTTON_ON on down or move, or
 * back to BUTTON with the flag set on up. draw always paints the base image and then, for
 * BUTTON_ON or BUTTON_OFF, paints the matching overlay over the same bounds. The state constants
 * are public, so callers can put the button in BUTTON_OFF and read the state back.
 */
package com.beldavan.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class ImageButton2 extends RectangleObject {
	public static final int BUTTON = 0;
	public static final int BUTTON_ON = 1;
	public static final int BUTTON_OFF = 2;
	public static final int BUTTON_MAX = 3;
	
	private int button_state;//ボタン画像のフレーム状態。
	private boolean button_flg;
	private Drawable button_image;//ボタン画像。
	private Drawable button_image_on;
	private Drawable button_image_off;
	
	public ImageButton2(float x, float y, float w, float h,
			Drawable image,Drawable image_on,Drawable image_off){
		super(x,y,w,h);
		this.button_image = image;
		button_image_on = image_on;
		button_image_off = image_off;
		setButton_state(BUTTON);
		setButton_flg(false);
	}
	public void eventAction(MotionEvent event) {
		// While the state is BUTTON_OFF, touches are ignored, so only setButton_state can change
		// it.
		if(button_state!=BUTTON_OFF){
			// Resetting first means a touch that lands outside the hit area returns the look to
			// BUTTON without touching the flag.
			setButton_state(BUTTON);
			if(isHit(event.getX(),event.getY())){
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					downAction(event);
					break;
				case MotionEvent.ACTION_MOVE:
					moveAction(event);
					break;
				case MotionEvent.ACTION_UP:
					upAction(event);
					break;
				case MotionEvent.ACTION_CANCEL:
					cancelAction(event);
					break;
				}
			}
		}
	}
	private void downAction(MotionEvent event) {
		setButton_state(BUTTON_ON);
		setButton_flg(false);
	}
	private void upAction(MotionEvent event) {
		setButton_state(BUTTON);
		// This is the only path that sets the flag. It stays true until a later down, move or
		// cancel inside the button, or until setButton_flg is called.
		setButton_flg(true);
	}
	
	private void moveAction(MotionEvent event) {
		setButton_state(BUTTON_ON);
		setButton_flg(false);
	}
	private void cancelAction(MotionEvent event) {
		setButton_state(BUTTON);
		setButton_flg(false);
		
	}
	public void update() {
		if(button_state==BUTTON_OFF){
			
			
		}
	}
	public void draw(Canvas canvas) {
		// A state outside the three constants matches no case, so nothing is drawn.
		switch(button_state){
		case BUTTON:
			draw(canvas,button_image);
			break;
		case BUTTON_ON:
			draw(canvas,button_image);
			draw(canvas,button_image_on);
			break;
		case BUTTON_OFF:
			draw(canvas,button_image);
			draw(canvas,button_image_off);
			break;
		}
	}
	public void setButton_state(int button_state){
		this.button_state = button_state;
	}
	public int getButton_state(){
		return button_state;
	}
	public void setButton_flg(boolean button_flg){
		this.button_flg = button_flg;
	}
	public boolean getButton_flg(){
		return button_flg;
	}
	/**
	 * Only the base image can be replaced; the two overlays stay as given to the constructor.
	 */
	public void setImage(Drawable image) {
		this.button_image = image;
	}
}
