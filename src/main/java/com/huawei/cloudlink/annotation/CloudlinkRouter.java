package com.huawei.cloudlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity with the cloudlink:// url that routes to it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface CloudlinkRouter {
    /**
     * The cloudlink url. CLASS retention leaves it out of runtime reflection.
     */
    String value();
}
