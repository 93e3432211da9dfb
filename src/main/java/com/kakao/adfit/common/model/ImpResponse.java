/*
 * Impression response with a slot, an ad count and ads, bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

import java.util.ArrayList;

public class ImpResponse extends JsonModel {

	@JsonKey(key = "slot")
	public AdSlot slot;

	@JsonKey(key = "totalAds")
	public int totalAds;

	@JsonKey(key = "ads")
	public ArrayList<AdItem> ads;

	public ImpResponse(Class<?> modelClass) {
		super(modelClass);
	}
}
