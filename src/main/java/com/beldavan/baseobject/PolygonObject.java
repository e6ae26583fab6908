/*
 * A shape given as a list of points. The point test uses only the x, y, w, h box. The circle test
 * walks the open chain of consecutive points, so the last point is not joined back to the first.
 * The Point and other-shape tests return false.
 */
package com.beldavan.baseobject;

import android.graphics.Point;

public abstract class PolygonObject extends BaseObject {
	private Point[] points;
	public PolygonObject(float x, float y, float w, float h,Point points[]){
		super(x, y, w, h);
		this.points = points;
	}
	public Point[] getPoints(){
		return this.points;
	}
	public void setPoints(Point[] points){
		this.points = points;
	}
	/**
	 * The test is inclusive on all four box edges: x=50, w=20 hits for 40 through 60, and misses
	 * at 60.1.
	 */
	public boolean isHit(float x,float y){
		//1点のみ。
		if(getImagex()>x){
			return false;
		}else if(getImagew()<x){
			return false;
		}else if(getImagey()>y){
			return false;
		}else if(getImageh()<y){
			return false;
		}
		return true;
	}
	public boolean isHit(Point p){
		return false;
	}
	public boolean isHit(CircleObject go) {
		// With fewer than two points the loop does not run and the result is false.
		for(int i=0;i<points.length-1;i++){
			double oa_x = go.getx()-points[i].x;//a-oのx
			double oa_y = go.gety()-points[i].y;//y
			double ob_x = points[i+1].x-points[i].x;//b-oのx;
			double ob_y = points[i+1].y-points[i].y;//y
			// This is the squared segment length. Two equal consecutive points give 0, the
			// division below becomes 0/0 = NaN, and that segment never hits.
			double abs_ob2 = ob_x*ob_x+ob_y*ob_y;
			double ba_x = go.getx()-points[i+1].x;//a-bのx;
			double ba_y = go.gety()-points[i+1].y;//y
			
			// The squared cross product divided by the squared length is the squared distance from
			// the circle centre to the segment's line, compared with r².
			double hit_r2 = go.getHitr()*go.getHitr();
			
			//最小の外積計算。
			if(Math.pow((oa_x*ob_y)-(oa_y*ob_x), 2)/abs_ob2 <= hit_r2){
				//内積計算で判定。
				//外積象限が3or1ならば内積も3or1のはず。
				if((oa_x*ob_x+oa_y*ob_y)*(ba_x*ob_x+ba_y*ob_y) <= 0){
					// The dot products have opposite signs when the centre projects between the
					// ends. For segment (0,0)-(10,0), centre (5,3) and r=4: distance² 9 ≤ 16, dots
					// 50 and -50, so it hits.
					return true;
				}else if((ba_x*ba_x+ba_y*ba_y<=hit_r2)||
						(oa_x*oa_x+oa_y*oa_y<=hit_r2)){
					return true;
				}
			}
		}
		return false;
	}
	public boolean isHit(LineObject lo) {
		return false;
	}
	public boolean isHit(PolygonObject po) {
		return false;
	}

}
