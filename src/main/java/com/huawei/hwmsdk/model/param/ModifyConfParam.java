package com.huawei.hwmsdk.model.param;

/**
 * 修改会议信息
 */
public class ModifyConfParam {

    /**
     * 会议ID
     */
    private String confId;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 会议时长
     */
    private int confLen;

    /**
     * 设置是否发送日程
     */
    private boolean isSendCalendarNotify;

    /**
     * 设置是否使用服务器自动邀请
     */
    private boolean isUseServerAutoInvite;

    /**
     * 会议基础属性
     */
    private ConfCommonParam confCommonParam;

    /**
     * 设置会议ID
     *
     * @param confId 会议ID
     * @return ModifyConfParam
     */
    public ModifyConfParam setConfId(String confId) {
        // Setters return this for chaining and store values with no validation.
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     *
     * @return String 会议ID
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议开始时间
     *
     * @param startTime 会议开始时间
     * @return ModifyConfParam
     */
    public ModifyConfParam setStartTime(long startTime) {
        // A raw long; nothing here checks that it lies in the future or fixes its unit.
        this.startTime = startTime;
        return this;
    }

    /**
     * 获取会议开始时间
     *
     * @return long 会议开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置会议长度
     *
     * @param confLen 会议长度
     * @return ModifyConfParam
     */
    public ModifyConfParam setConfLen(int confLen) {
        // Zero or negative lengths are stored as given.
        this.confLen = confLen;
        return this;
    }

    /**
     * 获取会议长度
     *
     * @return int 会议长度
     */
    public int getConfLen() {
        return confLen;
    }

    /**
     * 设置confCommonParam
     *
     * @param confParam 设置confCommonParam
     * @return ModifyConfParam
     */
    public ModifyConfParam setConfCommonParam(ConfCommonParam confParam) {
        // The reference is stored, not copied, so later edits to it are visible through the
        // getter.
        this.confCommonParam = confParam;
        return this;
    }

    /**
     * 获取confCommonParam
     *
     * @return ConfCommonParam 获取confCommonParam
     */
    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    /**
     * 设置是否发送日程
     *
     * @param isSendCalendarNotify 设置是否发送日程
     * @return ModifyConfParam
     */
    public ModifyConfParam setIsSendCalendarNotify(boolean isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
        return this;
    }

    /**
     * 是否发送日程
     *
     * @return boolean 是否发送日程
     */
    public boolean getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    /**
     * 设置是否使用服务器自动邀请
     *
     * @param isUseServerAutoInvite 设置是否使用服务器自动邀请
     * @return ModifyConfParam
     */
    public ModifyConfParam setIsUseServerAutoInvite(boolean isUseServerAutoInvite) {
        // Defaults to false when unset, as does isSendCalendarNotify.
        this.isUseServerAutoInvite = isUseServerAutoInvite;
        return this;
    }

    /**
     * 获取是否使用服务器自动邀请
     *
     * @return boolean
     */
    public boolean getIsUseServerAutoInvite() {
        return isUseServerAutoInvite;
    }
}
