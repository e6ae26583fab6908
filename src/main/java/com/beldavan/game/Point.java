/*
 * Keeps a running long point total and a separate int count, changed only through the setters and
 * the two addPoint overloads; action and draw do nothing.
 */
package com.beldavan.game;

public class Point {

	/**
	 * Held as a long, so addPoint(int) widens each amount before adding it.
	 */
	private long point = 0;
	private int count;

	
	/**========================================================================
	 * 
	 * フレームワークの処理 
	 * 
	 *========================================================================*/
	public void action(){}
	

	/**========================================================================
	 * 
	 * 画像を描画します。
	 * 
	 *========================================================================*/
	public void draw(){}
	
	
	/**========================================================================
	 * 
	 * ポイントを1加算します。
	 * 
	 *========================================================================*/
	public void addPoint(){
		point++;
	}
	
	
	/**========================================================================
	 * 
	 * ポイントを加算します。
	 * 
	 *========================================================================*/
	public void addPoint(int _count) {
		// A negative _count lowers the total, and no bounds are checked.
		point = point + _count;
	}
	
	
	/**========================================================================
	 * 
	 * ポイントを設定します。
	 * 
	 *========================================================================*/
	public void setPoint(long _count) {
		point = _count;
	}
	public long getPoint() {
		return point;
	}

	
	/**========================================================================
	 * 
	 * カウントを設定します。
	 * 
	 *========================================================================*/
	public void setCount(int _count) {
		// count is independent of point; setting one never changes the other.
		count = _count;
	}
	public int getCount() {
		return count;
	}
	
}
