// Stand-in for the AdFit SDK's error reporter: reports to android.util.Log instead of a server.
package com.kakao.adfit.common.report;

import android.util.Log;

public final class ErrorReporter {
	private static final String TAG = "AdFitError";
	private static final ErrorReporter INSTANCE = new ErrorReporter();

	private ErrorReporter() {
	}

	public static ErrorReporter getInstance() {
		return INSTANCE;
	}

	public void report(Exception e) {
		Log.e(TAG, "reported", e);
	}
}
