/*
 * Tags a field with its JSON key; runtime retention lets JsonModel read the tag through
 * reflection.
 */
package com.kakao.adfit.common.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface JsonKey {
	String key();
}
