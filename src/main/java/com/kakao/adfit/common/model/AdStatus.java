/*
 * Status with a numeric code and a message, bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

public class AdStatus extends JsonModel {

	@JsonKey(key = "code")
	public int code;

	@JsonKey(key = "message")
	public String message;

	public AdStatus(Class<?> modelClass) {
		super(modelClass);
	}
}
