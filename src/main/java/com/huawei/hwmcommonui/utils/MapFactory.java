/*
 * Creates an empty map: Android's ArrayMap from KitKat on, or a HashMap on older versions. The
 * optional capacity goes to whichever one is built.
 */
package com.huawei.hwmcommonui.utils;

import android.os.Build;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

public class MapFactory {
    public static <K, V> Map<K, V> newMap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ArrayMap<>();
        }
        return new HashMap<>();
    }

    public static <K, V> Map<K, V> newMap(int capacity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ArrayMap<>(capacity);
        }
        return new HashMap<>(capacity);
    }
}
