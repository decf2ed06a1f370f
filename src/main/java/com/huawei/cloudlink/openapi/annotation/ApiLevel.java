/*
 * Marks a method with a from and to string pair, kept at runtime so reflection can read it.
 */
package com.huawei.cloudlink.openapi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiLevel {
    String from();
    String to();
}
