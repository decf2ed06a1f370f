// Stands in for OkGo's HttpParams: the form/query parameters of a request, in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    /**
     * One value per key and no files, unlike OkGo.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public Map<String, String> getUrlParams() {
        return urlParamsMap;
    }
}
