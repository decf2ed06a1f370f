/*
 * A name and value pair of strings, with no setters.
 */
package com.zalrelio.rd.taoyuan.ui.news.page;

public class NewsPageInfo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
