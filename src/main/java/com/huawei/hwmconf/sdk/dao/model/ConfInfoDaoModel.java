/*
 * Holds one meeting's name and ID. Both fields are set only in the constructor.
 */
package com.huawei.hwmconf.sdk.dao.model;

/**
 * 入会历史记录中的一条会议 (会议 ID 与名称, 以 Gson 读写)
 */
public class ConfInfoDaoModel {
    private String confName;

    private String confId;

    public ConfInfoDaoModel(String confName, String confId) {
        this.confName = confName;
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfName() {
        return confName;
    }

    @Override
    public String toString() {
        // Only the ID appears in the string; the name is left out.
        return "ConfInfoDaoModel{confId=" + confId + '}';
    }
}
