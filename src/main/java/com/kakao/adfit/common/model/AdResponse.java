/*
 * Top-level ad response: id, options, status, ads and event trackers, bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

import java.util.ArrayList;

public class AdResponse extends JsonModel {

	@JsonKey(key = "id")
	public String id;

	@JsonKey(key = "options")
	public AdOptions options;

	/**
	 * JsonModel special-cases the key "ads", building each element as the constructor's
	 * modelClass.
	 */
	@JsonKey(key = "ads")
	public ArrayList<AdItem> ads;

	@JsonKey(key = "status")
	public String status;

	@JsonKey(key = "events")
	public ArrayList<EventTracker> events;

	public AdResponse(Class<?> modelClass) {
		super(modelClass);
	}
}
