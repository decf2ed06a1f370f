/*
 * Makes random version-4 UUIDs as 36-character strings with hyphens.
 */
package com.jalrovik.sdk.sample.annotation;

import java.util.UUID;

/**
 * Ids of annotation lines.
 */
public class UUIDUtil {

    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }
}
