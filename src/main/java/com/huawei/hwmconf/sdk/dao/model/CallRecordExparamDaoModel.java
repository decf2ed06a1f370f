/*
 * Extra per-call attributes that CallRecordDaoModel.newInstance fills and serializes via GsonUtil
 * into the call record's exparams string.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.hwmfoundation.base.BaseModel;

public class CallRecordExparamDaoModel extends BaseModel {
    /**
     * Receives the call type value, so it carries the same number as the record's calltype.
     */
    private int isVideo;
    /**
     * 1 when CallInfo.isCallSuccess() was true, otherwise 0.
     */
    private int isCallSuccess;
    private String callUserName = "";
    /**
     * newInstance always writes 0 here.
     */
    private int contact_id;

    public int getIsCallSuccess() {
        return isCallSuccess;
    }

    public void setIsCallSuccess(int isCallSuccess) {
        this.isCallSuccess = isCallSuccess;
    }

    public String getCallUserName() {
        return callUserName;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }
}
