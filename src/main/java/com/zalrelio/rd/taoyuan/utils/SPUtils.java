/*
 * Wraps SharedPreferences by file name with typed put and get helpers. Each put writes one key
 * through its own edit and apply. String sets are copied both on the way in and on the way out, so
 * callers never hold the stored set.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrelio.rd.taoyuan.MyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences by name; getInstance() is the app's default file.
 */
public class SPUtils {
    private final SharedPreferences mSp;

    private SPUtils(String name) {
        // Needs MyApplication.context to be set before the first call.
        mSp = MyApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        // The default file is named "spUtils"; values saved under another name are not seen here.
        return getInstance("spUtils");
    }

    /**
     * The platform keeps one SharedPreferences per name, so a wrapper is cheap.
     */
    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // after sees the new value.
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        // Stores a copy, so later changes to the caller's set don't change what was saved.
        mSp.edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    /**
     * A copy: the set SharedPreferences hands out must not be changed.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> set = mSp.getStringSet(key, null);
        // When nothing is stored, defValue is returned as passed, not copied.
        return set == null ? defValue : new HashSet<>(set);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
