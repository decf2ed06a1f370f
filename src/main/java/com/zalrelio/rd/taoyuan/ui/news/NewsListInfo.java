/*
 * Holds one news list row as strings: id, name, source, puchDate and image path; only id has a
 * setter.
 */
package com.zalrelio.rd.taoyuan.ui.news;

public class NewsListInfo {
    private String id;
    private String name;
    private String source;
    private String puchDate;
    private String imgPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getPuchDate() {
        return puchDate;
    }

    public String getImgPath() {
        return imgPath;
    }
}
