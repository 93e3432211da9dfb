/*
 * Tracker entry pairing a type string with a URL, bound to JSON.
 */
package com.kakao.adfit.common.model;

public class EventTracker extends JsonModel {

	@JsonKey(key = "type")
	public String type;

	@JsonKey(key = "url")
	public String url;

	public EventTracker(Class<?> modelClass) {
		super(modelClass);
	}
}
