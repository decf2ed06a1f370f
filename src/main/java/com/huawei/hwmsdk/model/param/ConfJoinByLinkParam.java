package com.huawei.hwmsdk.model.param;

/**
 * 通过会议链接入会
 */
public class ConfJoinByLinkParam {
    /**
     * serverUrl and confServerUrl are two separate fields. Setting one does not fill the other.
     */
    private String serverUrl;
    /**
     * serverPort defaults to 0 when unset. No range check is made here.
     */
    private int serverPort;
    /**
     * isVerify defaults to false, so CA checking is off unless a caller turns it on.
     */
    private boolean isVerify;
    /**
     * caPath is stored regardless of isVerify. Nothing here requires it when verification is on.
     */
    private String caPath;
    private String confServerUrl;
    private String nickName;
    /**
     * random holds a value taken from the conference link and is stored unchanged.
     */
    private String random;
    /**
     * The camera, microphone and speaker flags all default to false when unset.
     */
    private boolean isCamOn;
    private boolean isMicOn;
    private boolean isSpkOn;
    private boolean isNeedSmsVerify;
    /**
     * isNeedPwdMapVal and confPwdMapVal are independent here. The password can be set even when
     * the flag is false.
     */
    private boolean isNeedPwdMapVal;
    private String confId;
    private String confPwdMapVal;
    private String confIdPrefix;
    /**
     * hasLogined defaults to false.
     */
    private boolean hasLogined;

    /**
     * 设置会议服务器的地址
     * @param serverUrl 会议服务器的地址
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    /**
     * 返回会议服务器的地址
     * @return serverUrl
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * 设置会议服务器端口号
     * @param serverPort 会议服务器端口号
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setServerPort(int serverPort) {
        // The int is stored without range checks. Negative values or values above 65535 are
        // accepted.
        this.serverPort = serverPort;
        return this;
    }

    /**
     * 返回会议服务器端口号
     * @return serverPort
     */
    public int getServerPort() {
        return serverPort;
    }

    /**
     * 设置是否校验会议服务器CA证书，true校验、false不校验
     * @param isVerify 是否校验
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
        return this;
    }

    /**
     * 返回是否校验会议服务器CA证书，true校验、false不校验
     * @return isVerify
     */
    public boolean getIsVerify() {
        return isVerify;
    }

    /**
     * 设置会议服务器ca路径
     * @param caPath 会议服务器ca路径
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setCaPath(String caPath) {
        this.caPath = caPath;
        return this;
    }

    /**
     * 返回会议服务器ca路径
     * @return caPath
     */
    public String getCaPath() {
        return caPath;
    }

    /**
     * 设置会议服务器的地址
     * @param confServerUrl 会议服务器地址
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setConfServerUrl(String confServerUrl) {
        // This sets the second server address field and leaves serverUrl unchanged.
        this.confServerUrl = confServerUrl;
        return this;
    }

    /**
     * 返回会议服务器的地址
     * @return confServerUrl
     */
    public String getConfServerUrl() {
        return confServerUrl;
    }

    /**
     * 设置会议链接参数
     * @param random 会议链接参数
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setRandom(String random) {
        this.random = random;
        return this;
    }

    /**
     * 返回会议链接参数
     * @return random
     */
    public String getRandom() {
        return random;
    }

    /**
     * 设置入会后是否打开摄像头
     * @param isCamOn 入会后是否打开摄像头标识
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 返回入会后是否打开摄像头标识
     * @return isCamOn
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     *  设置入会后麦克风是否打开
     * @param isMicOn 入会后麦克风是否打开
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 返回入会后麦克风是否打开
     * @return isMicOn
     */
    public boolean getIsMicOn() {
            return isMicOn;
    }

    /**
     * 设置入会后扬声器是否打开
     * @param isSpkOn 扬声器是否打开的标识
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    /**
     * 返回入会后扬声器是否打开
     * @return isSpkOn
     */
    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    /**
     * 设置是否需要短信验证
     * @param isNeedSmsVerify 是否需要短信验证
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }

    /**
     * 返回是否需要短信验证
     * @return isNeedSmsVerify
     */
    public boolean getIsNeedSmsVerify() {
        return isNeedSmsVerify;
    }

    /**
     * 设置会议是否有密码
     * @param isNeedPwdMapVal 会议是否有密码的标识
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setIsNeedPwdMapVal(boolean isNeedPwdMapVal) {
        this.isNeedPwdMapVal = isNeedPwdMapVal;
        return this;
    }

    /**
     * 返回会议是否有密码的标识
     * @return isNeedPwdMapVal
     */
    public boolean getIsNeedPwdMapVal() {
        return isNeedPwdMapVal;
    }

    /**
     * 设置会议ID
     * @param confId 会议ID
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setConfId(String confId) {
        // The id is stored as given, separately from confIdPrefix. Nothing here joins the two.
        this.confId = confId;
        return this;
    }

    /**
     * 返回会议ID
     * @return confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置入会密码
     * @param confPwdMapVal 入会密码
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setConfPwdMapVal(String confPwdMapVal) {
        // The entry password is kept as plain text and returned unchanged.
        this.confPwdMapVal = confPwdMapVal;
        return this;
    }

    /**
     * 返回入会密码
     * @return confPwdMapVal
     */
    public String getConfPwdMapVal() {
        return confPwdMapVal;
    }

    /**
     * 设置会议ID前缀
     * @param confIdPrefix 会议ID前缀
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setConfIdPrefix(String confIdPrefix) {
        // The prefix is stored as its own string.
        this.confIdPrefix = confIdPrefix;
        return this;
    }

    /**
     * 返回会议ID前缀
     * @return confIdPrefix
     */
    public String getConfIdPrefix() {
        return confIdPrefix;
    }

    /**
     * 设置入会后与会人显示的昵称
     * @param nickName 入会后与会人显示的昵称
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * 返回入会后与会人显示的昵称
     * @return nickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * 设置是否已经登录
     * @param hasLogined 登录标识
     * @return ConfJoinByLinkParam
     */
    public ConfJoinByLinkParam setHasLogined(boolean hasLogined) {
        this.hasLogined = hasLogined;
        return this;
    }

    /**
     * 返回是否已经登录
     * @return hasLogined
     */
    public boolean getHasLogined() {
        return hasLogined;
    }
}
