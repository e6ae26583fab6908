package com.beldavan.baseobject;

import android.graphics.Point;

/**
 * Hit tests compare squared distances with a squared radius around the centre, so no square root
 * is taken.
 */
public abstract class CircleObject extends BaseObject {
	private float hit_r;
	public CircleObject(float x,float y,float w,float h,float hr){
		super(x,y,w,h);
		hit_r = hr;
	}
	public float getHitr(){
		return hit_r;
	}
	public void setHitr(float hr){
		hit_r = hr;
	}
	public boolean isHit(float x,float y){
		return (Math.pow(x-getx(),2)+Math.pow(y-gety(),2)
				<=Math.pow(getHitr(),2));
	}
	public boolean isHit(Point p){
		return (Math.pow(p.x-getx(),2)+Math.pow(p.y-gety(),2)
				<=Math.pow(getHitr(),2));
	}
	public boolean isHit(CircleObject cgo){
		return (Math.pow(cgo.getx()-getx(),2)+Math.pow(cgo.gety()-gety(),2)
				<=Math.pow(cgo.getHitr()+getHitr(),2));
	}
	/**
	 * The rectangle counts as a circle whose radius is half the smaller of its hit width and hit
	 * height.
	 */
	public boolean isHit(RectangleObject go) {
		return (Math.pow(go.getx()-getx(),2)+Math.pow(go.gety()-gety(),2)
				<=Math.pow(Math.min(go.getHitw(),go.getHith())/2f+getHitr(),2));
	}
	/**
	 * Each pass tests the segment points[i] to points[i+1]. With fewer than two points the loop
	 * does not run and the result is false.
	 */
	public boolean isHit(PolygonObject go) {
		Point[] points = go.getPoints();
		for(int i=0;i<points.length-1;i++){
			double oa_x = getx()-points[i].x;//a-oのx
			double oa_y = gety()-points[i].y;//y
			double ob_x = points[i+1].x-points[i].x;//b-oのx;
			double ob_y = points[i+1].y-points[i].y;//y
			double abs_ob2 = ob_x*ob_x+ob_y*ob_y;
			double ba_x = getx()-points[i+1].x;//a-bのx;
			double ba_y = gety()-points[i+1].y;//y
			
			double hit_r2 = getHitr()*getHitr();
			
			//最小の外積計算。
			if(Math.pow((oa_x*ob_y)-(oa_y*ob_x), 2)/abs_ob2 <= hit_r2){
				//内積計算で判定。
				//外積象限が3or1ならば内積も3or1のはず。
				if((oa_x*ob_x+oa_y*ob_y)*(ba_x*ob_x+ba_y*ob_y) <= 0){
					return true;
				}else if((ba_x*ba_x+ba_y*ba_y<=hit_r2)||
						(oa_x*oa_x+oa_y*oa_y<=hit_r2)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Same test as the polygon version, on the segment points[0] to points[1] only.
	 */
	public boolean isHit(LineObject go) {
		Point[] points = go.getPoints();
			double oa_x = getx()-points[0].x;//a-oのx
			double oa_y = gety()-points[0].y;//y
			double ob_x = points[1].x-points[0].x;//b-oのx;
			double ob_y = points[1].y-points[0].y;//y
			double abs_ob2 = ob_x*ob_x+ob_y*ob_y;
			double ba_x = getx()-points[1].x;//a-bのx;
			double ba_y = gety()-points[1].y;//y
			
			double hit_r2 = getHitr()*getHitr();
			
			//最小の外積計算。
			if(Math.pow((oa_x*ob_y)-(oa_y*ob_x), 2)/abs_ob2 <= hit_r2){
				//内積計算で判定。
				//外積象限が3or1ならば内積も3or1のはず。
				if((oa_x*ob_x+oa_y*ob_y)*(ba_x*ob_x+ba_y*ob_y) <= 0){
					return true;
				}else if((ba_x*ba_x+ba_y*ba_y<=hit_r2)||
						(oa_x*oa_x+oa_y*oa_y<=hit_r2)){
					return true;
				}
			}
		return false;
	}
}
