package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.LocalRecordState;

/**
 * 客户端录制信息  <br>
 */
public class LocalRecordInfo {
    /**
     * Both enum fields are null until set.
     */
    private LocalRecordState localRecordState;
    private ClientRecordMode clientRecMode;
    /**
     * Defaults to false, so an unset object reports no client recording support.
     */
    private boolean isSupportClientRecord;

    /**
     * setLocalRecordState <br>
     *
     * @param localRecordState local record state
     * @return {@link LocalRecordInfo}
     */
    public LocalRecordInfo setLocalRecordState(LocalRecordState localRecordState) {
        // The state is not checked against isSupportClientRecord.
        this.localRecordState = localRecordState;
        return this;
    }

    /**
     * getLocalRecordState <br>
     *
     * @return LocalRecordState local record state
     */
    public LocalRecordState getLocalRecordState() {
        return localRecordState;
    }

    /**
     * setClientRecMode <br>
     *
     * @param clientRecMode client rec mode
     * @return {@link LocalRecordInfo}
     */
    public LocalRecordInfo setClientRecMode(ClientRecordMode clientRecMode) {
        this.clientRecMode = clientRecMode;
        return this;
    }

    /**
     * getClientRecMode <br>
     *
     * @return ClientRecordMode client rec mode
     */
    public ClientRecordMode getClientRecMode() {
        return clientRecMode;
    }

    /**
     * setIsSupportClientRecord <br>
     *
     * @param isSupportClientRecord is support client record
     * @return {@link LocalRecordInfo}
     */
    public LocalRecordInfo setIsSupportClientRecord(boolean isSupportClientRecord) {
        this.isSupportClientRecord = isSupportClientRecord;
        return this;
    }

    /**
     * getIsSupportClientRecord <br>
     *
     * @return boolean is support client record
     */
    public boolean getIsSupportClientRecord() {
        return isSupportClientRecord;
    }
}
