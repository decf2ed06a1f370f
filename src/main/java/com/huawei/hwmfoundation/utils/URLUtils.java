/*
 * Turns the raw query of a URL into a key-to-value map. It returns an empty map when the URL fails
 * URI parsing or has no query. Values stay percent-encoded because the raw query is used.
 */
package com.huawei.hwmfoundation.utils;

import com.huawei.hwmlogger.HCLog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class URLUtils {
    private static final String TAG = URLUtils.class.getSimpleName();

    public static Map<String, String> getParams(String url) {
        Map<String, String> jsonObject = new HashMap<>(0);
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            HCLog.e(TAG, "[getParams]: " + e.toString());
            return jsonObject;
        }
        String param = uri.getRawQuery();
        if (StringUtil.isBlank(param)) {
            return jsonObject;
        }
        String[] params = param.split("&");
        for (String str : params) {
            // split drops trailing empty strings, so "a=" yields one piece and is skipped. A
            // repeated key keeps its last value.
            String[] p = str.split("=");
            if (p.length >= 2) {
                String key = p[0];
                StringBuilder value = new StringBuilder();
                // Pieces after the key are rejoined with '=', so "a=b=c" gives key "a" and value
                // "b=c".
                for (int i = 1; i < p.length; i++) {
                    if (i == 1) {
                        value.append(p[i]);
                    } else {
                        value.append("=");
                        value.append(p[i]);
                    }
                }
                jsonObject.put(key, String.valueOf(value));
            }
        }
        return jsonObject;
    }
}
