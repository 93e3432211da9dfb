// Stand-in for the AdFit SDK's banner listener, which no served package provides.
package com.kakao.adfit.ads;

public interface AdListener {
	void onAdLoaded();

	void onAdFailed(int errorCode);

	void onAdClicked();
}
