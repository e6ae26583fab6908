/*
 * A segment held as a point array apart from the box coordinates. All of its own hit tests return
 * false, while CircleObject reads points[0] and points[1] through getPoints.
 */
package com.beldavan.baseobject;

import android.graphics.Point;

public abstract class LineObject extends BaseObject {
	/**
	 * The constructor replaces this with its argument, and setPoints stores the array reference
	 * itself.
	 */
	private Point points[] = new Point[2];
	public LineObject(float x, float y, float w, float h,Point[] p) {
		super(x, y, w, h);
		this.setPoints(p);
	}
	public boolean isHit(CircleObject co) {
		return false;
	}
	public boolean isHit(PolygonObject po) {
		return false;
	}
	public boolean isHit(LineObject lo){
		return false;
	}
	public boolean isHit(RectangleObject ro) {
		return false;
	}
	public void setPoints(Point points[]){
		this.points = points;
	}
	public Point[] getPoints(){
		return this.points;
	}

}
