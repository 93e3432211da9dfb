/*
 * Shows five bitmap resources stacked vertically at one shared scale and lets a single finger drag
 * the stack up and down. setResourceArray decodes and scales the bitmaps through init, and it has
 * to run before the view draws, since onDraw reads all five. Touch moves only change imgY, and the
 * handler's redraw loop draws the stack at the new offset.
 */
package com.evnolin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class MyView extends View {
	/**
	 * After init these hold resArray entries 0 to 4, scaled, and they are drawn top to bottom in
	 * that order.
	 */
	Bitmap cartoon;
	Bitmap cartoon2;
	Bitmap cartoon3;
	Bitmap cartoon4;
	Bitmap cartoon5;

	/**
	 * imgY is the top edge of the whole stack in view coordinates, kept at zero or below by each
	 * move.
	 */
	int imgX;
	int imgY;

	int imgWidth;
	int imgHeight;

	/**
	 * Filled by init with the full display size, not the view's own size; width is used to centre
	 * the stack horizontally.
	 */
	int width;
	int height;

	/**
	 * The previous touch point, so each move adds only the distance since the last event.
	 */
	int lastX;
	int lastY;
	int thisX;
	int thisY;

	int deltaX;
	int deltaY;
	
	int[] resArray;
	Context context;

	/**
	 * Redraws about every 10 ms by reposting itself until the view is detached, so scroll changes
	 * appear without calling invalidate in the touch handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			invalidate();
			handler.sendEmptyMessageDelayed(0, 10);
			
			
		};
	};

	public MyView(Context context) {
		super(context);
		this.context = context;
		handler.sendEmptyMessage(0);
	}

	/**
	 * res needs at least five entries, because init reads indices 0 to 4.
	 */
	public void setResourceArray(int[] res) {
		this.resArray = res;
		init();
	}
	public void init() {

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Get HIGH , LOW RESOLUTION ( getMetrics getRealMetrics )
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics reports the whole display, including the area that system bars cover.
		display.getRealMetrics(dm);

		width = dm.widthPixels;
		height = dm.heightPixels;

		Log.e("asdasd", width + " " + height);

		cartoon = BitmapFactory.decodeResource(context.getResources(), resArray[0]);
		cartoon2 = BitmapFactory.decodeResource(context.getResources(), resArray[1]);
		cartoon3 = BitmapFactory.decodeResource(context.getResources(), resArray[2]);
		cartoon4 = BitmapFactory.decodeResource(context.getResources(), resArray[3]);
		cartoon5 = BitmapFactory.decodeResource(context.getResources(), resArray[4]);

		// One factor, taken from the first bitmap, scales all five so their relative sizes hold.
		// For example, a 1080 px display and a 480 px first bitmap give 2.25, while a 360 px
		// bitmap gives 3.0, which is capped to 2.25.
		float bitmapScale = (float) width / cartoon.getWidth();
		Log.e("scale", "" + bitmapScale);
		if(bitmapScale > 2.25f)
			bitmapScale = 2.25f;
		Log.e("size", cartoon.getWidth() + "   " + cartoon.getHeight());
		// The false argument turns off filtering, so scaling uses the nearest pixels.
		cartoon = Bitmap.createScaledBitmap(cartoon,
				(int) (cartoon.getWidth() * bitmapScale),
				(int) (cartoon.getHeight() * bitmapScale), false);
		cartoon2 = Bitmap.createScaledBitmap(cartoon2,
				(int) (cartoon2.getWidth() * bitmapScale),
				(int) (cartoon2.getHeight() * bitmapScale), false);
		cartoon3 = Bitmap.createScaledBitmap(cartoon3,
				(int) (cartoon3.getWidth() * bitmapScale),
				(int) (cartoon3.getHeight() * bitmapScale), false);
		cartoon4 = Bitmap.createScaledBitmap(cartoon4,
				(int) (cartoon4.getWidth() * bitmapScale),
				(int) (cartoon4.getHeight() * bitmapScale), false);
		cartoon5 = Bitmap.createScaledBitmap(cartoon5,
				(int) (cartoon5.getWidth() * bitmapScale),
				(int) (cartoon5.getHeight() * bitmapScale), false);
		Log.e("size", cartoon.getWidth() + "   " + cartoon.getHeight());
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the redraw loop that a detach stopped.
		if (!handler.hasMessages(0))
			handler.sendEmptyMessage(0);
	}

	protected void onDetachedFromWindow() {
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	protected void onDraw(Canvas canvas) {
		canvas.save();
	

		// Every bitmap takes its x from the first bitmap's width, so all share one left edge, and
		// each y adds the heights of the bitmaps above it.
		canvas.drawBitmap(cartoon, (width - cartoon.getWidth()) / 2, imgY, null);
		canvas.drawBitmap(cartoon2, (width - cartoon.getWidth()) / 2, imgY
				+ cartoon.getHeight(), null);
		canvas.drawBitmap(cartoon3, (width - cartoon.getWidth()) / 2, imgY
				+ cartoon.getHeight() + cartoon2.getHeight(), null);
		canvas.drawBitmap(cartoon4, (width - cartoon.getWidth()) / 2, imgY
				+ cartoon.getHeight() + cartoon2.getHeight()
				+ cartoon3.getHeight(), null);
		canvas.drawBitmap(cartoon5,
				(width - cartoon.getWidth()) / 2,
				imgY + cartoon.getHeight() + cartoon2.getHeight()
						+ cartoon3.getHeight() + cartoon4.getHeight(),
				null);
		canvas.restore();
		
	}

	public boolean onTouchEvent(MotionEvent event) {
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		int fingers = event.getPointerCount();
		// Only one-finger gestures scroll; with more fingers the event is still consumed.
		if (fingers == 1) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = eventX;
				lastY = eventY;
				break;
			case MotionEvent.ACTION_MOVE:

				thisX = eventX;
				thisY = eventY;
				// For example, lastY 800 and thisY 760 give deltaY -40, which moves the stack up
				// 40 px.
				deltaX = thisX - lastX;
				deltaY = thisY - lastY;

				imgX = imgX + deltaX;
				imgY = imgY + deltaY;

				lastX = thisX;
				lastY = thisY;

				// Keeps imgY between 0 and the view's height minus the stack height, e.g. a
				// 5000 px stack in a 1920 px view gives -3080 to 0. If the stack is shorter than
				// the view, the second check wins and the stack sits bottom-aligned.
				if (imgY > 0)
					imgY = 0;

				if (imgY < (cartoon.getHeight() + cartoon2.getHeight()
						+ cartoon3.getHeight() + cartoon4.getHeight() + cartoon5
						.getHeight()) * -1 + getHeight())
					imgY = (cartoon.getHeight() + cartoon2.getHeight()
							+ cartoon3.getHeight() + cartoon4.getHeight() + cartoon5
							.getHeight()) * -1 + getHeight();

				break;
			}
		}

		// Returning true claims the gesture at ACTION_DOWN, so the later ACTION_MOVE events reach
		// this view.
		return true;
	}

}
