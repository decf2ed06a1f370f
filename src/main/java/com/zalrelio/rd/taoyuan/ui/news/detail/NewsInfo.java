/*
 * Holds one news article's name, source, puchDate and content as strings; it has no setters.
 */
package com.zalrelio.rd.taoyuan.ui.news.detail;

public class NewsInfo {
    private String name;
    private String source;
    private String puchDate;
    private String content;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getPuchDate() {
        return puchDate;
    }

    public String getContent() {
        return content;
    }
}
