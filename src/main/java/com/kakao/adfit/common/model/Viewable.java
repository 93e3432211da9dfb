/*
 * Viewability thresholds, area and time, held as integers and bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

public class Viewable extends JsonModel {

	@JsonKey(key = "area")
	public int area;

	@JsonKey(key = "time")
	public int time;

	public Viewable(Class<?> modelClass) {
		super(modelClass);
	}
}
