/*
 * A rectangular button that shows one of three images, chosen by a frame state, and sets a flag
 * when a touch is released inside it. Each MotionEvent goes to eventAction, which resets the state
 * to BUTTON and then checks the hit rectangle. A down or move inside shows the pressed frame, and
 * an up inside sets the flag. draw indexes the image array by the current state, and callers read
 * the flag through getButton_flg.
 */
package com.beldavan.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class ImageButton extends RectangleObject {
	private static final int BUTTON = 0;
	private static final int BUTTON_ON = 1;
	private static final int BUTTON_OFF = 2;
	private static final int BUTTON_MAX = 3;
	
	private int button_state;//ボタン画像のフレーム状態。
	private boolean button_flg;
	/**
	 * The constructor replaces this array with its argument, which needs an image at each index
	 * BUTTON, BUTTON_ON and BUTTON_OFF, because draw indexes it by state.
	 */
	private Drawable button_images[] = new Drawable[BUTTON_MAX];//ボタン画像の数。
	
	public ImageButton(float x, float y, float w, float h, Drawable[] images){
		super(x,y,w,h);
		this.button_images = images;
		setButton_state(BUTTON);
		setButton_flg(false);
	}
	public void eventAction(MotionEvent event) {
		// In the BUTTON_OFF state every event is ignored and the state is kept. Otherwise the
		// state first drops to BUTTON, so a touch outside the hit area shows the normal frame.
		if(button_state!=BUTTON_OFF){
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
		// Only a release inside the button sets the flag. It stays true until a later down, move
		// or cancel inside the button, or until setButton_flg is called.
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
		draw(canvas,button_images[button_state]);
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
}
