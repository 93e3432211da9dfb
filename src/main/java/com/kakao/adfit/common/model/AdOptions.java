/*
 * Response options, a server URL and viewability settings, bound to JSON by JsonModel.
 */
package com.kakao.adfit.common.model;

public class AdOptions extends JsonModel {

	@JsonKey(key = "serverUrl")
	public String serverUrl;

	@JsonKey(key = "viewable")
	public Viewable viewable;

	AdOptions(Class<?> modelClass) {
		super(modelClass);
	}
}
