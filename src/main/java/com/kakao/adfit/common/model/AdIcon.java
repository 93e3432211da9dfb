/*
 * Icon size and URL, read from and written to JSON through the JsonModel field mapping.
 */
package com.kakao.adfit.common.model;

public class AdIcon extends JsonModel {

	@JsonKey(key = "height")
	public int height;

	@JsonKey(key = "url")
	public String url;

	@JsonKey(key = "width")
	public int width;

	public AdIcon(Class<?> modelClass) {
		super(modelClass);
	}
}
