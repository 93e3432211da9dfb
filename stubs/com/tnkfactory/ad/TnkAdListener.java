// Stand-in for the TNK SDK's interstitial listener.
package com.tnkfactory.ad;

public interface TnkAdListener {
	void onShow();

	void onLoad();

	void onFailure(int errorCode);

	void onClose(int type);
}
