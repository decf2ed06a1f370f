package com.huawei.hwmsdk.model.param;

/**
 * 取消预约会议
 */
public class CancelConfParam {
    /**
     * confId defaults to null. isForceCancel defaults to false, so cancellation is not forced
     * unless it is set.
     */
    private String confId;
    private boolean isForceCancel;

    /**
     * 设置取消预约会议的会议id
     * @param confId 预约会议id
     * @return CancelConfParam
     */
    public CancelConfParam setConfId(String confId) {
        // The id string is stored as given, with no check for null or empty values.
        this.confId = confId;
        return this;
    }

    /**
     * 返回取消预约会议的会议id
     * @return confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置是否强制取消预约会议标识
     * @param isForceCancel 强制取消预约会议标识
     * @return CancelConfParam
     */
    public CancelConfParam setIsForceCancel(boolean isForceCancel) {
        this.isForceCancel = isForceCancel;
        return this;
    }

    /**
     * 返回是否强制取消预约会议标识
     * @return isForceCancel
     */
    public boolean getIsForceCancel() {
        return isForceCancel;
    }
}
