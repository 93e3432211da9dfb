/*
 * Fetch result nesting an impression response, a slot and a status, each parsed as its own model.
 */
package com.kakao.adfit.common.model;

public class FetchResponse extends JsonModel {

	@JsonKey(key = "impResponse")
	public ImpResponse impResponse;

	@JsonKey(key = "slot")
	public AdSlot slot;

	@JsonKey(key = "status")
	public AdStatus status;

	public FetchResponse(Class<?> modelClass) {
		super(modelClass);
	}
}
