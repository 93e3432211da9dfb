/*
 * Checks MyView's page stack on a fixed 400 by 600 screen. Five page drawables are stacked
 * vertically at one scale. Touch drags move imgY by the finger's vertical distance, clamped so the
 * stack never leaves the view. Pixels drawn into a bitmap show which page sits under a given y. A
 * second test checks that attaching the view queues handler message 0 and detaching removes it.
 */
package com.evnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At Robolectric's default mdpi density, dp equal px here, so the screen is 400 by 600 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
public class MyViewTest {

	/**
	 * DOWN then MOVE at x 200 with the same timestamp; the imgY asserts show each drag shifts imgY
	 * by toY minus fromY.
	 */
	private static void drag(MyView view, int fromY, int toY) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, fromY, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, toY, 0));
	}

	/**
	 * Draws straight into a screen-sized bitmap and samples the middle column, so the colour shows
	 * which page lies under y.
	 */
	private static int colourAt(MyView view, int y) {
		Bitmap screen = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		view.onDraw(new Canvas(screen));
		return screen.getPixel(200, y);
	}

	private static MyView pages(Activity activity) {
		MyView view = new MyView(activity);
		view.setResourceArray(new int[] {R.drawable.j2_04_01, R.drawable.j2_04_02, R.drawable.j2_04_03,
				R.drawable.j2_04_04, R.drawable.j2_04_05});
		return view;
	}

	@Test
	public void stacksFivePagesAndScrollsWithinThem() {
		MyView view = pages(Robolectric.buildActivity(Activity.class).setup().get());
		// Shorter than the 600 px panel, as under the system bars.
		view.layout(0, 0, 400, 500);
		// 160 px pages on a 400 px screen would scale 2.5 times; 2.25 is the most.
		assertEquals(360, view.cartoon5.getWidth());
		assertEquals(540, view.cartoon5.getHeight());
		assertEquals(Color.parseColor("#C62828"), colourAt(view, 10));

		// Two drags of minus 500 give imgY -1000; y 10 then lies 1010 px into the stack, on the
		// second 540 px page, and y 100 (1100 px) on the third.
		drag(view, 500, 0);
		drag(view, 500, 0);
		assertEquals(-1000, view.imgY);
		assertEquals(Color.parseColor("#EF6C00"), colourAt(view, 10));
		assertEquals(Color.parseColor("#F9A825"), colourAt(view, 100));

		// Five drags of minus 600 would reach -4000; imgY stops at 500 - 2700 = -2200, where the
		// fifth page's bottom meets the 500 px view's bottom, so y 10 shows the fifth page.
		for (int i = 0; i < 5; i++) {
			drag(view, 600, 0);
		}
		assertEquals(500 - 5 * 540, view.imgY);
		assertEquals(Color.parseColor("#00897B"), colourAt(view, 10));

		// Five drags of plus 600 would overshoot to 800; the top clamp holds imgY at 0.
		for (int i = 0; i < 5; i++) {
			drag(view, 0, 600);
		}
		assertEquals(0, view.imgY);
	}

	@Test
	public void redrawsOnlyWhileAttached() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyView view = pages(activity);
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		root.addView(view);
		// Attaching then at once detaching must leave no pending message 0, so detaching removes
		// what attaching queued.
		root.removeView(view);
		assertFalse(view.handler.hasMessages(0));

		root.addView(view);
		assertTrue(view.handler.hasMessages(0));
	}
}
