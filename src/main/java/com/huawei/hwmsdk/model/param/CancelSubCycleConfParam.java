package com.huawei.hwmsdk.model.param;

/**
 * 取消周期子会议
 */
public class CancelSubCycleConfParam {
    
    /**
     * Both confId and subConfUUID identify the target sub conference. Each defaults to null.
     */
    private String confId;
    private String subConfUUID;
    private boolean endOnlineConf;

    /**
     * 设置取消的周期会议的confId
     * @param confId 周期会议的confId
     * @return CancelSubCycleConfParam
     */
    public CancelSubCycleConfParam setConfId(String confId) {
        // This is the parent cycle conference id. The specific occurrence is picked by
        // subConfUUID.
        this.confId = confId;
        return this;
    }

    /**
     * 返回取消的周期会议的confId
     * @return confId
     */
    public String getConfId() {
        return this.confId;
    }

    /**
     * 设置周期子会议的UUID
     * @param subConfUUID 周期子会议的UUID
     * @return CancelSubCycleConfParam
     */
    public CancelSubCycleConfParam setSubConfUUID(String subConfUUID) {
        // The UUID is stored as given. Its format is not checked.
        this.subConfUUID = subConfUUID;
        return this;
    }

    /**
     * 返回周期子会议的UUID
     * @return subConfUUID
     */
    public String getSubConfUUID() {
        return this.subConfUUID;
    }

    /**
     * 设置结束在线会议的标识
     * @param endOnlineConf 结束在线会议的标识
     * @return CancelSubCycleConfParam
     */
    public CancelSubCycleConfParam setEndOnlineConf(boolean endOnlineConf) {
        // endOnlineConf defaults to false.
        this.endOnlineConf = endOnlineConf;
        return this;
    }

    /**
     * 返回结束在线会议的标识 
     * @return endOnlineConf
     */
    public boolean getEndOnlineConf() {
        return this.endOnlineConf;
    }
}
