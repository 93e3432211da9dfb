/*
 * Base for one ad: info icon and link, request id, viewability settings, viewable-impression URL
 * and event trackers, all bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

import java.util.ArrayList;

public abstract class AdItem extends JsonModel {

	@JsonKey(key = "adInfoIcon")
	public AdIcon adInfoIcon;

	@JsonKey(key = "adInfoUrl")
	public String adInfoUrl;

	@JsonKey(key = "requestId")
	public String requestId;

	@JsonKey(key = "viewable")
	public Viewable viewable;

	@JsonKey(key = "vimpUrl")
	public String vimpUrl;

	/**
	 * The generic argument sets the element type, so each array entry is parsed as an
	 * EventTracker.
	 */
	@JsonKey(key = "eventTrackers")
	public ArrayList<EventTracker> eventTrackers;

	public AdItem(Class<?> modelClass) {
		super(modelClass);
	}
}
