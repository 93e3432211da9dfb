/*
 * Slot description holding only a size string, bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

public class AdSlot extends JsonModel {

	@JsonKey(key = "size")
	public String size;

	public AdSlot(Class<?> modelClass) {
		super(modelClass);
	}
}
