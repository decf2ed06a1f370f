/*
 * Reads and writes single SharedPreferences values. read picks the typed getter from the runtime
 * class of defValue, and save and asyncSave share edit, which picks the putter from the value's
 * class. Any other type, and null, goes through the string getter and putter via toString.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to a named SharedPreferences file; the type of the default value picks the getter.
 */
public class PreferenceUtils {
    private PreferenceUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(String fileName, String key, T defValue, Context context) {
        // A null context or key gives back the default instead of an error.
        if (context == null || key == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            if (defValue instanceof Integer) {
                return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
            } else if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
            } else {
                // Strings and any other type are read with getString, the default passed as its
                // text; a null default also lands here.
                return (T) sp.getString(key, defValue == null ? null : defValue.toString());
            }
        } catch (ClassCastException e) {
            // the key was saved with another type
            return defValue;
        }
    }

    /**
     * Writes at once (commit).
     */
    public static <T> boolean save(String fileName, String key, T value, Context context) {
        if (context == null || key == null) {
            return false;
        }
        // commit blocks until the write finishes and returns whether it succeeded.
        return edit(fileName, key, value, context).commit();
    }

    /**
     * Writes in the background (apply).
     */
    public static <T> void asyncSave(String fileName, String key, T value, Context context) {
        if (context == null || key == null) {
            return;
        }
        // apply returns at once; reads see the new value immediately, while the disk write happens
        // later.
        edit(fileName, key, value, context).apply();
    }

    private static <T> SharedPreferences.Editor edit(String fileName, String key, T value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Putting a null string removes the key, so a later read returns the default.
            editor.putString(key, value == null ? null : value.toString());
        }
        return editor;
    }
}
