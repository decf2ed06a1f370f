/*
 * Names one user to query and that user's local update time. Instances of this class fill the list
 * held by QueryUserInfoParam.
 */
package com.huawei.hwmsdk.model.param;

public class ReqUserParam {


    /**
     * userId
     */
    private String userId;

    /**
     * 需要查询的用户本地更新时间
     */
    private long updateTime;

    public ReqUserParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Defaults to zero if never set.
     */
    public ReqUserParam setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }
}
