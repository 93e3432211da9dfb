// Stand-in for the AdFit SDK's resource class: the one id that ViewableChecker gives an unnamed
// view, with the value that com.evnolin.R gives it.
package com.kakao.adfit.ads;

public final class R {
	public static final class id {
		public static final int adfit_viewable_id = 0x7f090003;
	}
}
