/*
 * Wrapper for one text value, bound to JSON by JsonModel under "text".
 */
package com.kakao.adfit.common.model;

public class AdText extends JsonModel {

	@JsonKey(key = "text")
	public String text;

	public AdText(Class<?> modelClass) {
		super(modelClass);
	}
}
