/*
 * Holds one work-system entry with a name, image and content; only its id can be changed from
 * code.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem;

public class WorkSystemListInfo {
    private String id;
    private String name;
    private String img;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }
}
