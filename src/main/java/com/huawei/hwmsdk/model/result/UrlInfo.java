/*
 * Wraps one URL string: setUrl returns this, and getUrl is null until a URL is set.
 */
package com.huawei.hwmsdk.model.result;

public class UrlInfo {
    private String url;

    public UrlInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
