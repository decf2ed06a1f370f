package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.model.result.CommonConfig;

import java.util.List;

/**
 * 企业配置信息。
 *
 */
public class CorpConfigParam {

    /**
     * 是否有录制权限
     */
    private boolean hasRecordPerm;

    /**
     * 企业是否启用PSTN
     */
    private boolean enablePstn;

    /**
     * 会议是否开启AI录制功能
     */
    private boolean enableAiConfRecord;

    /**
     * 企业库敏感词汇
     */
    private String sensitiveWord;

    /**
     * 是否启用短信验证码
     */
    private boolean isSMSEnable;

    /**
     * 是否开启高分辨率配置
     */
    private boolean enableHighResolution;

    /**
     * 企业可用的pstn号码
     */
    private String pstnNumber;

    /**
     * 是否支持等候室
     */
    private boolean supportWaitingRoom;

    /**
     * 语音激励使能开关配置
     */
    private boolean supportVad;

    /**
     * 当前已创建的常用联系人配置数
     */
    private int configNumber;

    /**
     * 常用联系人配置
     */
    private List<CommonConfig> commonConfigs;

    /**
     * 企业名称
     */
    private String corpName;

    /**
     * 企业管理员类型
     */
    private AdminType adminType;


    /**
     * 是否允许邀请第三方人员入会
     */
    private boolean isCorpEnableInvitation;

    /**
     * 共享应用关闭类型
     */
    private int shareProgrameType;
    /**
     * 用户VMR总量
     */
    private int vmrPkgCount;

    /**
     * 用户VMR使用量
     */
    private int vmrPkgUsedCount;

    /**
     * 码流检测开关
     */
    private boolean enableDetectMaxBWE;

    /**
     * 码流值
     */
    private int maxBitrateValue;
    /**
     * 弹幕显示开关
     */
    private boolean barrageSwitch;

    /**
     * 设置是否有录制权限
     *
     * @param hasRecordPerm 是否有录制权限
     * @return CorpConfigParam CorpConfigParam
     */
    public CorpConfigParam setHasRecordPerm(boolean hasRecordPerm) {
        // Every setter in this class stores the value as given with no range or null check and
        // returns this, so calls can be chained in any order.
        this.hasRecordPerm = hasRecordPerm;
        return this;
    }

    /**
     * 获取是否有录制权限
     *
     * @return boolean eg:true or false
     */
    public boolean getHasRecordPerm() {
        // An unset flag reads as false, the Java default for a boolean field.
        return hasRecordPerm;
    }

    /**
     * 设置企业是否启用 PSTN
     *
     * @param enablePstn 启用pstn
     * @return CorpConfigParam CorpConfigParam
     */
    public CorpConfigParam setEnablePstn(boolean enablePstn) {
        this.enablePstn = enablePstn;
        return this;
    }

    /**
     * 获取企业是否启用 PSTN
     *
     * @return boolean enablePstn
     */
    public boolean getEnablePstn() {
        return enablePstn;
    }

    /**
     * 设置会议是否开启AI录制功能
     *
     * @param enableAiConfRecord boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableAiConfRecord(boolean enableAiConfRecord) {
        this.enableAiConfRecord = enableAiConfRecord;
        return this;
    }

    /**
     * 获取会议是否开启AI录制功能
     *
     * @return boolean
     */
    public boolean getEnableAiConfRecord() {
        return enableAiConfRecord;
    }

    /**
     * 设置企业库敏感词汇
     *
     * @param sensitiveWord String
     * @return CorpConfigParam
     */
    public CorpConfigParam setSensitiveWord(String sensitiveWord) {
        // The string is kept by reference and not split or validated here; null stays null.
        this.sensitiveWord = sensitiveWord;
        return this;
    }

    /**
     * 获取企业库敏感词汇
     *
     * @return String sensitiveWord
     */
    public String getSensitiveWord() {
        return sensitiveWord;
    }

    /**
     * 设置是否启用短信验证码
     *
     * @param isSMSEnable boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setIsSMSEnable(boolean isSMSEnable) {
        this.isSMSEnable = isSMSEnable;
        return this;
    }

    /**
     * 获取是否启用短信验证码
     *
     * @return isSMSEnable
     */
    public boolean getIsSMSEnable() {
        return isSMSEnable;
    }

    /**
     * 设置是否开启高分辨率
     *
     * @param enableHighResolution boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableHighResolution(boolean enableHighResolution) {
        this.enableHighResolution = enableHighResolution;
        return this;
    }

    /**
     * 获取是否开启高分辨率
     *
     * @return boolean
     */
    public boolean getEnableHighResolution() {
        return enableHighResolution;
    }

    /**
     * 设置企业可用的pstn号码
     *
     * @param pstnNumber 企业可用的pstn号码
     * @return CorpConfigParam
     */
    public CorpConfigParam setPstnNumber(String pstnNumber) {
        // Stored as a string, so leading zeros or a plus sign survive unchanged.
        this.pstnNumber = pstnNumber;
        return this;
    }

    /**
     * 获取企业可用的pstn号码
     *
     * @return String
     */
    public String getPstnNumber() {
        return pstnNumber;
    }

    /**
     * 设置是否支持等候室
     *
     * @param supportWaitingRoom boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setSupportWaitingRoom(boolean supportWaitingRoom) {
        this.supportWaitingRoom = supportWaitingRoom;
        return this;
    }

    /**
     * 获取是否支持等候室
     *
     * @return boolean
     */
    public boolean getSupportWaitingRoom() {
        return supportWaitingRoom;
    }

    /**
     * 设置语音激励使能开关配置
     *
     * @param supportVad boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setSupportVad(boolean supportVad) {
        this.supportVad = supportVad;
        return this;
    }

    /**
     * 获取语音激励使能开关配置
     *
     * @return boolean
     */
    public boolean getSupportVad() {
        return supportVad;
    }

    /**
     * 设置当前创建的常用联系人配置数
     *
     * @param configNumber 当前已创建的常用联系人配置数
     * @return CorpConfigParam
     */
    public CorpConfigParam setConfigNumber(int configNumber) {
        // This count is set on its own and is not derived from or checked against the size of
        // commonConfigs.
        this.configNumber = configNumber;
        return this;
    }

    /**
     * 获取当前创建的常用联系人配置数
     *
     * @return int 当前创建的常用联系人配置数
     */
    public int getConfigNumber() {
        return configNumber;
    }

    /**
     * 设置常用联系人配置
     *
     * @param commonConfigs 常用联系人配置信息
     * @return CorpConfigParam
     */
    public CorpConfigParam setCommonConfigs(List<CommonConfig> commonConfigs) {
        // The list reference itself is stored, not a copy, so later changes by the caller show
        // through the getter.
        this.commonConfigs = commonConfigs;
        return this;
    }


    /**
     * 获取常用联系人配置
     *
     * @return List<CommonConfig> 常用联系人配置信息
     */
    public List<CommonConfig> getCommonConfigs() {
        // Returns the same list instance that was set, or null if never set.
        return commonConfigs;
    }

    /**
     * 设置企业名称。
     *
     * @param corpName 企业名称。
     * @return CorpConfigParam
     */
    public CorpConfigParam setCorpName(String corpName) {
        this.corpName = corpName;
        return this;
    }

    /**
     * 获取企业名称
     *
     * @return String 返回企业名称
     */
    public String getCorpName() {
        return corpName;
    }

    /**
     * 设置企业管理员类型。
     *
     * @param adminType 企业管理员类型。
     * @return CorpConfigParam
     */
    public CorpConfigParam setAdminType(AdminType adminType) {
        // Null is accepted and returned as is when no admin type was set.
        this.adminType = adminType;
        return this;
    }

    /**
     * 返回管理员类型
     *
     * @return {@link AdminType}
     */
    public AdminType getAdminType() {
        return adminType;
    }

    /**
     * 设置是否允许邀请第三方人员入会。
     *
     * @param isCorpEnableInvitation boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setIsCorpEnableInvitation(boolean isCorpEnableInvitation) {
        this.isCorpEnableInvitation = isCorpEnableInvitation;
        return this;
    }

    /**
     * 获取已设置的是否允许邀请第三方人员入会配置。
     *
     * @return boolean
     */
    public boolean getIsCorpEnableInvitation() {
        return isCorpEnableInvitation;
    }

    /**
     * 设置共享应用关闭类型
     *
     * @param shareProgrameType int
     * @return CorpConfigParam
     */
    public CorpConfigParam setShareProgrameType(int shareProgrameType) {
        // Kept as a raw int; no check ties it to any defined set of values.
        this.shareProgrameType = shareProgrameType;
        return this;
    }

    /**
     * 获取共享应用关闭类型
     *
     * @return int shareProgrameType
     */
    public int getShareProgrameType() {
        return shareProgrameType;
    }

    /**
     * 设置VMR总量
     *
     * @param vmrPkgCount int
     * @return CorpConfigParam
     */
    public CorpConfigParam setVmrPkgCount(int vmrPkgCount) {
        this.vmrPkgCount = vmrPkgCount;
        return this;
    }

    /**
     * Returns 0 when never set.
     */
    public int getVmrPkgCount() {
        return vmrPkgCount;
    }

    /**
     * 设置VMR使用量
     *
     * @param vmrPkgUsedCount int
     * @return CorpConfigParam
     */
    public CorpConfigParam setVmrPkgUsedCount(int vmrPkgUsedCount) {
        this.vmrPkgUsedCount = vmrPkgUsedCount;
        return this;
    }

    /**
     * Nothing here keeps the used count at or below vmrPkgCount; both are set independently.
     */
    public int getVmrPkgUsedCount() {
        return vmrPkgUsedCount;
    }

    /**
     * 设置码流检测开关
     *
     * @param enableDetectMaxBWE boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setEnableDetectMaxBWE(boolean enableDetectMaxBWE) {
        this.enableDetectMaxBWE = enableDetectMaxBWE;
        return this;
    }

    public boolean getEnableDetectMaxBWE() {
        return enableDetectMaxBWE;
    }

    /**
     * 设置码流值
     *
     * @param maxBitrateValue int
     * @return CorpConfigParam
     */
    public CorpConfigParam setMaxBitrateValue(int maxBitrateValue) {
        // No unit or bounds are enforced here, and the value is kept whether or not
        // enableDetectMaxBWE is on.
        this.maxBitrateValue = maxBitrateValue;
        return this;
    }

    public int getMaxBitrateValue() {
        return maxBitrateValue;
    }

    /**
     * 设置弹幕显示开关
     *
     * @param barrageSwitch boolean
     * @return CorpConfigParam
     */
    public CorpConfigParam setBarrageSwitch(boolean barrageSwitch) {
        this.barrageSwitch = barrageSwitch;
        return this;
    }

    public boolean getBarrageSwitch() {
        return barrageSwitch;
    }
}
