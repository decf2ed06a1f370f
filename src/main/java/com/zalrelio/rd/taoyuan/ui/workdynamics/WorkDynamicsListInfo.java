/*
 * Holds one entry of a work-dynamics list. Only id and studioId can be set from code; the other
 * fields are read-only here.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics;

public class WorkDynamicsListInfo {
    private String id;
    private String name;
    private String imgPath;
    /**
     * Field name kept as spelled, so it has to match the data it is read from.
     */
    private String puchDate;
    private String studioId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPuchDate() {
        return puchDate;
    }

    public String getStudioId() {
        return studioId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }
}
