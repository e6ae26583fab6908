/*
 * Holds an object's centre point (x, y) with its width and height, and derives its drawn edges
 * from them. draw fits any Drawable to those edges, and subclasses add their own hit tests on top.
 */
package com.beldavan.baseobject;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BaseObject {
	private float x;//x座標
	private float y;//y座標
	private float h;//縦幅
	private float w;//横幅
	public BaseObject(float x, float y, float w, float h){
		//各変数のセット。
		setx(x);
		sety(y);
		setw(w);
		seth(h);
	}
	public void setx(float x){
		this.x = x;
	}
	public void sety(float y){
		this.y = y;
	}
	public void setw(float w){
		this.w = w;
	}
	public void seth(float h){
		this.h = h;
	}
	public void setxywh(float x, float y, float w, float h){
		setx(x);
		sety(y);
		setw(w);
		seth(h);
	}
	public void setxy(float x, float y){
		setx(x);
		sety(y);
	}
	public void setwh(float w, float h){
		setw(w);
		seth(h);
	}
	public float getx(){
		return this.x;
	}
	public float gety(){
		return this.y;
	}
	public float getw(){
		return this.w;
	}
	public float geth(){
		return this.h;
	}
	
	public float getImagex(){
		return getx()-getw()/2f;
	}
	public float getImagey(){
		return gety()-geth()/2f;
	}
	/**
	 * Returns the right edge x + w/2, not a width: x=100, w=40 gives 120.
	 */
	public float getImagew(){
		return getx()+getw()/2f;
	}
	/**
	 * Returns the bottom edge y + h/2, in the same way as the right edge above.
	 */
	public float getImageh(){
		return gety()+geth()/2f;
	}
	public void draw(Canvas canvas, Drawable image){
		// Right and bottom are rebuilt as left+w and top+h, then truncated to int: x=10.5, w=3
		// gives left 9 and right 12.
		image.setBounds((int)getImagex(),(int)getImagey(),(int)(getImagex()+getw()),(int)(getImagey()+geth()));
		image.draw(canvas);
	}
}
