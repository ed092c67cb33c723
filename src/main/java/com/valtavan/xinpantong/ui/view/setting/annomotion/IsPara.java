/*
 * Marker annotation for fields. It is kept at runtime so it can be read through reflection.
 */
package com.valtavan.xinpantong.ui.view.setting.annomotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IsPara {
}
