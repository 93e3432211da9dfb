// Stand-in for the AdFit SDK's banner view: no ad server can be reached, so loadAd answers
// "no ad" through the listener, or an ad where a test has called setAnswerWithAdForTest(true).
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
	/** The error code that loadAd reports when no ad is served. */
	public static final int NO_AD = 302;

	private static boolean answerWithAd = false;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public BannerAdView(Context context) {
		super(context);
	}

	public BannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Only a test calls this, to have every later loadAd answer with an ad. */
	public static void setAnswerWithAdForTest(boolean hasAd) {
		answerWithAd = hasAd;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setClientId(String clientId) {
	}

	public void setRequestInterval(int seconds) {
	}

	public void setAdUnitSize(String size) {
	}

	public void loadAd() {
		final boolean hasAd = answerWithAd;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (hasAd) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailed(NO_AD);
				}
			}
		});
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
