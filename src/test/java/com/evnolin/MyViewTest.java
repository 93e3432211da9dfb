package com.evnolin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
public class MyViewTest {

	private static void drag(MyView view, int fromY, int toY) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, fromY, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, toY, 0));
	}

	private static int colourAt(MyView view, int y) {
		Bitmap screen = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		view.onDraw(new Canvas(screen));
		return screen.getPixel(200, y);
	}

	@Test
	public void stacksFivePagesAndScrollsWithinThem() {
		MyView view = new MyView(Robolectric.buildActivity(Activity.class).setup().get());
		view.setResourceArray(new int[] {R.drawable.j2_04_01, R.drawable.j2_04_02, R.drawable.j2_04_03,
				R.drawable.j2_04_04, R.drawable.j2_04_05});
		// 160 px pages on a 400 px screen would scale 2.5 times; 2.25 is the most.
		assertEquals(360, view.cartoon5.getWidth());
		assertEquals(540, view.cartoon5.getHeight());
		assertEquals(Color.parseColor("#C62828"), colourAt(view, 10));

		drag(view, 500, 0);
		drag(view, 500, 0);
		assertEquals(-1000, view.imgY);
		assertEquals(Color.parseColor("#EF6C00"), colourAt(view, 10));
		assertEquals(Color.parseColor("#F9A825"), colourAt(view, 100));

		for (int i = 0; i < 5; i++) {
			drag(view, 600, 0);
		}
		assertEquals(600 - 5 * 540, view.imgY);
		assertEquals(Color.parseColor("#2E7D32"), colourAt(view, 10));

		for (int i = 0; i < 5; i++) {
			drag(view, 0, 600);
		}
		assertEquals(0, view.imgY);
	}
}
