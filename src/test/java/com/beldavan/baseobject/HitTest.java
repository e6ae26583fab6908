package com.beldavan.baseobject;

import static org.junit.Assert.*;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collisions of a circle with a polygon and with a rectangle. */
@RunWith(RobolectricTestRunner.class)
public class HitTest {

	private static CircleObject circle(float x, float y, float r) {
		return new CircleObject(x, y, 2 * r, 2 * r, r) {
		};
	}

	@Test
	public void aCircleTouchingOnlyThePolygonsLastEdgeHitsIt() {
		Point[] points = {new Point(0, 0), new Point(100, 0), new Point(100, 100)};
		PolygonObject polygon = new PolygonObject(50, 50, 100, 100, points) {
		};
		// Clear of the edge from (0,0) to (100,0), 5 away from the one from (100,0) to (100,100).
		CircleObject circle = circle(105, 50, 10);
		assertTrue(circle.isHit(polygon));
		assertTrue(polygon.isHit(circle));
	}

	@Test
	public void aCircleClearOfARectanglesHitAreaMissesIt() {
		// The rectangle's hit area reaches 20 from its centre; the circle starts 25 from it.
		RectangleObject rectangle = new RectangleObject(0, 0, 40, 40);
		assertFalse(circle(30, 0, 5).isHit(rectangle));
	}
}
