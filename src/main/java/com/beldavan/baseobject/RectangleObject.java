/*
 * An axis-aligned box centred on (x, y) whose hit size can differ from its drawn size. hit_w and
 * hit_h start equal to w and h and set the hit edges. Point tests check the hit box with inclusive
 * edges. The box test checks whether any corner of the other box lies strictly inside this one.
 * update and draw do nothing here, and several subclasses override them.
 */
package com.beldavan.baseobject;

import android.graphics.Canvas;
import android.graphics.Point;

public class RectangleObject extends BaseObject {
	private float hit_w;
	private float hit_h;
	public RectangleObject(float x, float y, float w, float h){
		super(x,y,w,h);
		this.hit_w = w;
		this.hit_h = h;
	}
	public void update(){
	}
	public void draw(Canvas canvas){
	}
	public void setHitw(float w){
		hit_w = w;
	}
	public void setHith(float h){
		hit_h = h;
	}
	public void setHitwh(float w,float h){
		hit_w = w;
		hit_h = h;
	}
	public float getHitw(){
		return hit_w;
	}
	public float getHith(){
		return hit_h;
	}
	public float getImageHitx(){
		return getx()-getHitw()/2f;
	}
	public float getImageHity(){
		return gety()-getHith()/2f;
	}
	/**
	 * Returns the right edge of the hit box, x + hit_w/2, in the same way getImagew uses w.
	 */
	public float getImageHitw(){
		return getx()+getHitw()/2f;
	}
	public float getImageHith(){
		return gety()+getHith()/2f;
	}
	/**
	 * Edges are inclusive: x=100, hit_w=40 hits for 80 through 120.
	 */
	public boolean isHit(float x,float y){
		//点。
		if(getImageHitx()>x){
			return false;
		}else if(getImageHitw()<x){
			return false;
		}else if(getImageHity()>y){
			return false;
		}else if(getImageHith()<y){
			return false;
		}
		return true;
	}
	public boolean isHit(Point p){
		return isHit(p.x,p.y);
	}
	public boolean isHit(CircleObject go) {
		
		return false;
	}
	public boolean isHit(LineObject lo) {
		return false;
	}
	public boolean isHit(RectangleObject ro) {
		// Tests the other box's corners in order: top-left, bottom-left, bottom-right, top-right,
		// each strictly inside. With this box at 0..10 and the other at 5..15, corner (5,5) hits.
		// With the other at 10..20 it only touches, so the result is false.
		if( (getImageHitx()<ro.getImageHitx())&&
				(ro.getImageHitx()<getImageHitw())&&
				(getImageHity()<ro.getImageHity())&&
				(ro.getImageHity()<getImageHith())){
			return true;
		}else if((getImageHitx()<ro.getImageHitx())&&
				(ro.getImageHitx()<getImageHitw())&&
				(getImageHity()<ro.getImageHith())&&
				(ro.getImageHith()<getImageHith())){
			return true;
		}else if((getImageHitx()<ro.getImageHitw())&&
				(ro.getImageHitw()<getImageHitw())&&
				(getImageHity()<ro.getImageHith())&&
				(ro.getImageHith()<getImageHith())){
			return true;
		}else if((getImageHitx()<ro.getImageHitw())&&
				(ro.getImageHitw()<getImageHitw())&&
				(getImageHity()<ro.getImageHity())&&
				(ro.getImageHity()<getImageHith())){
			return true;
		}
		return false;
	}
}
