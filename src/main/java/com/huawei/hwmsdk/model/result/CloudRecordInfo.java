package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CloudRecordState;

/**
 * SDK云录制状态信息对象
 *
 */
public class CloudRecordInfo {

    /**
     * 云录制状态
     */
    private CloudRecordState cloudRecordState;

    /**
     * 是否录制过
     */
    private boolean isRecordOccured;

    /**
     * {@link #cloudRecordState} 的get方法.<br>
     * @return cloudRecordState
     */
    public CloudRecordState getCloudRecordState() {
        return cloudRecordState;
    }

    /**
     * {@link #cloudRecordState} 的set方法.<br>
     * @param cloudRecordState {@link #cloudRecordState}
     * @return CloudRecordInfo
     */
    public CloudRecordInfo setCloudRecordState(CloudRecordState cloudRecordState) {
        // Null is accepted and stored, so getCloudRecordState may return null.
        this.cloudRecordState = cloudRecordState;
        return CloudRecordInfo.this;
    }

    /**
     * {@link #isRecordOccured} 的get方法.<br>
     * @return isRecordOccured
     */
    public boolean getIsRecordOccured() {
        return isRecordOccured;
    }

    /**
     * {@link #isRecordOccured} 的set方法.<br>
     * @param isRecordOccured {@link #isRecordOccured}
     * @return CloudRecordInfo
     */
    public CloudRecordInfo setIsRecordOccured(boolean isRecordOccured) {
        // This flag is independent of cloudRecordState. It may be true even when the current state
        // is not recording.
        this.isRecordOccured = isRecordOccured;
        return CloudRecordInfo.this;
    }
}
