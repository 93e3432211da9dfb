// Stand-in for the AdFit SDK's screen size helper, read from the display metrics.
package com.kakao.adfit.common.viewability;

import android.content.Context;

public final class ScreenSizes {
	private ScreenSizes() {
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
