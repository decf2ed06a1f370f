package com.huawei.hwmsdk.model.param;

/**
 * 预约非周期会议
 */
public class BookConfParam {
    /**
     * startTime defaults to 0 and confLen to 0 when unset. No range or ordering check is made
     * here.
     */
    private long startTime;
    private int confLen;
    /**
     * The caller's ConfCommonParam is held by reference. Later changes to that object show up
     * here.
     */
    private ConfCommonParam confCommonParam;
    /**
     * Both notification flags default to false, so nothing is sent unless a caller turns them on.
     */
    private boolean isSendCalendarNotify;
    private boolean isUseServerAutoInvite;

    /**
     * 设置预约会议的开始时间
     * @param startTime 会议的开始时间
     * @return BookConfParam
     */
    public BookConfParam setStartTime(long startTime) {
        // The long is stored unchanged. Its unit and time base are not fixed by this class.
        this.startTime = startTime;
        return this;
    }

    /**
     * 返回预约会议的开始时间
     * @return startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置预约会议的会议长度
     * @param confLen 会议长度
     * @return BookConfParam
     */
    public BookConfParam setConfLen(int confLen) {
        // Zero or negative lengths are accepted as given.
        this.confLen = confLen;
        return this;
    }

    /**
     * 返回预约会议的会议长度
     * @return confLen
     */
    public int getConfLen() {
        return confLen;
    }

    /**
     * 设置会议通用参数
     * @param confCommonParam 会议的通用参数
     * @return BookConfParam
     */
    public BookConfParam setConfCommonParam(ConfCommonParam confCommonParam) {
        this.confCommonParam = confCommonParam;
        return this;
    }

    /**
     * 返回会议通用参数
     * @return confCommonParam
     */
    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    /**
     * 设置是否向与会人发送会议通知
     * @param isSendCalendarNotify 会议通知的标识
     * @return BookConfParam
     */
    public BookConfParam setIsSendCalendarNotify(boolean isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
        return this;
    }

    /**
     * 返回是否向与会人发送会议通知
     * @return isSendCalendarNotify
     */
    public boolean getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    /**
     * 设置是否需要服务器自动邀请与会人
     * @param isUseServerAutoInvite 服务器是否需要自动邀请与会人
     * @return BookConfParam
     */
    public BookConfParam setIsUseServerAutoInvite(boolean isUseServerAutoInvite) {
        this.isUseServerAutoInvite = isUseServerAutoInvite;
        return this;
    }

    /**
     * 返回是否需要服务器自动邀请与会人
     * @return isUseServerAutoInvite
     */
    public boolean getIsUseServerAutoInvite() {
        return isUseServerAutoInvite;
    }
}
