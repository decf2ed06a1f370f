package com.huawei.hwmsdk.model.param;

/**
 * 取消周期会议
 */
public class CancelCycleConfParam {
    /**
     * endOnlineConf defaults to false when unset. confId defaults to null.
     */
    private String confId;
    private boolean endOnlineConf;

    /**
     * 设置取消的周期会议的id
     * @param confId 周期会议的id
     * @return CancelCycleConfParam
     */
    public CancelCycleConfParam setConfId(String confId) {
        // The id is stored as given. Nothing here checks that it names a cycle conference.
        this.confId = confId;
        return this;
    }

    /**
     * 返回取消的周期会议的id
     * @return confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置是否结束在线会议的标志
     * @param endOnlineConf 结束在线会议的标识
     * @return CancelCycleConfParam
     */
    public CancelCycleConfParam setEndOnlineConf(boolean endOnlineConf) {
        this.endOnlineConf = endOnlineConf;
        return this;
    }

    /**
     * 返回结束在线会议的标志
     * @return endOnlineConf
     */
    public boolean getEndOnlineConf() {
        return endOnlineConf;
    }
}
