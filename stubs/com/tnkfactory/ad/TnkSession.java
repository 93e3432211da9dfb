// Stand-in for the TNK SDK's session: no ad server can be reached, so preparing an interstitial
// answers "no ad" through the listener, and showing one shows nothing.
package com.tnkfactory.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TnkSession {
	/** The error code reported when no ad is served. */
	public static final int NO_AD = -1;

	private TnkSession() {
	}

	public static void prepareInterstitialAd(Activity activity, String logicName) {
		prepareInterstitialAd(activity, logicName, null);
	}

	public static void prepareInterstitialAd(Activity activity, String logicName, final TnkAdListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onFailure(NO_AD);
			}
		});
	}

	/** Shows nothing: no interstitial was loaded. */
	public static void showInterstitialAd(Activity activity) {
	}
}
