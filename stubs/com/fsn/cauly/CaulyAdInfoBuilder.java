// Stand-in for the Cauly SDK's settings builder; the stand-in serves no ads, so the settings are
// not kept.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {

	public CaulyAdInfoBuilder(String appCode) {
	}

	public CaulyAdInfoBuilder effect(String effect) {
		return this;
	}

	public CaulyAdInfoBuilder enableDefaultBannerAd(boolean enable) {
		return this;
	}

	public CaulyAdInfo build() {
		return new CaulyAdInfo();
	}
}
