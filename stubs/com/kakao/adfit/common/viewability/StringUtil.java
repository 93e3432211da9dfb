// Stand-in for the AdFit SDK's string helper.
package com.kakao.adfit.common.viewability;

public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
