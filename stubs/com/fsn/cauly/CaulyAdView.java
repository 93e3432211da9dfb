// Stand-in for the Cauly SDK's banner view: no ad server can be reached, so once attached to a
// window it answers "no ad" through its listener, or an ad where a test has called
// setAnswerWithAdForTest(true).
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {
	/** The error code reported when no ad is served. */
	public static final int NO_AD = 200;

	private static boolean answerWithAd = false;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CaulyAdViewListener listener;

	public CaulyAdView(Context context) {
		super(context);
	}

	public CaulyAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Only a test calls this, to have every later request answer with an ad. */
	public static void setAnswerWithAdForTest(boolean hasAd) {
		answerWithAd = hasAd;
	}

	public void setAdInfo(CaulyAdInfo adInfo) {
	}

	public void setAdViewListener(CaulyAdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener == null) {
			return;
		}
		final boolean hasAd = answerWithAd;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (hasAd) {
					listener.onReceiveAd(CaulyAdView.this, false);
				} else {
					listener.onFailedToReceiveAd(CaulyAdView.this, NO_AD, "No ad");
				}
			}
		});
	}

	/** Drops an answer not yet delivered. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
}
