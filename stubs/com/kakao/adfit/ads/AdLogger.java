// Stand-in for the AdFit SDK's logger: writes to android.util.Log.
package com.kakao.adfit.ads;

import android.util.Log;

public final class AdLogger {
	private static final String TAG = "AdFit";

	private AdLogger() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
