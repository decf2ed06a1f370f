package com.huawei.hwmfoundation.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * In-memory cache of paged JSON data, keyed by table name
 */
public class PageCutCacheUtil {

    // This method is used to clear and write all data
    public void writeAll(String tableName, JSONArray jsonArray) {
        // Clearing first means a null array or empty table name still drops the previous data for
        // that table.
        clear(tableName);
        if (!TextUtils.isEmpty(tableName) && null != jsonArray) {
            cacheData.put(tableName, jsonArray);
        }
    }

    /**
     *  Appends an item to the cache of the table; the first page clears the old data
     */
    public void write(String tableName, JSONObject jsonObject, int currentPageCount) {
        // Page zero starts a new listing, so items cached from an earlier listing are dropped
        // before this one is added.
        if (currentPageCount == 0) {
            clear(tableName);
        }
        JSONArray cacheArr = cacheData.get(tableName);
        if (null == cacheArr)
            cacheArr = new JSONArray();
        cacheArr.put(jsonObject);
        // Putting the array back matters only when it was just created; an existing array was
        // already changed in place.
        cacheData.put(tableName, cacheArr);
    }

    public JSONArray read(String tableName) {
        return cacheData.get(tableName);
    }

    public void clear(String tableName) {
        cacheData.remove(tableName);
    }


    private static volatile PageCutCacheUtil instance = null;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static PageCutCacheUtil getInstance() {
        if (null == instance) {
            synchronized (PageCutCacheUtil.class) {
                if (null == instance) {
                    instance = new PageCutCacheUtil();
                }
            }
        }
        return instance;
    }


    private PageCutCacheUtil() {
    }

    /**
     * A plain HashMap with no locking, so callers on different threads are not synchronized
     * against each other.
     */
    private Map<String, JSONArray> cacheData = new HashMap<String, JSONArray>();

}
