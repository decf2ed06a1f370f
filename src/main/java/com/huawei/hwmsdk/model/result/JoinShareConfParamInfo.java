package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.EncodeVersionType;
import com.huawei.hwmsdk.enums.FirewallModeType;

/**
 * 入会信息 <br>
 */
public class JoinShareConfParamInfo {
    // 共享入会时的callId
    private int callId;
    // 会议号
    private String confId;
    // 主持人密钥
    private String hostKey;
    // 解密秘钥
    private String cryptKey;
    // 站点url
    private String siteUrl;
    // 站点id
    private String siteId;
    // 用户ID
    private String userId;
    // 用户姓名
    private String userName;
    // 用户uri
    private String userUri;
    /**
     * The Strings below are null until set; no default values are assigned.
     */
    private String bindNumber;
    private String shortConfName;
    private String accessCode;
    private String partSecureConfNum;
    /**
     * Raw int role code, stored as passed; it is not mapped to an enum here.
     */
    private int userRole;
    /**
     * numberM and numberT are raw ints with no range check; both read as 0 when unset.
     */
    private int numberM;
    private int numberT;
    /**
     * The three address fields are independent; none is derived from another.
     */
    private String stgAddress;
    private String sbcAddress;
    private String serverAddr;
    /**
     * Raw int option value, kept exactly as passed; 0 when unset.
     */
    private int option;
    /**
     * Null until set; no default firewall mode is chosen here.
     */
    private FirewallModeType firewallMode;
    private String userInfo;
    /**
     * Primitive int, so 0 is indistinguishable from an unset value.
     */
    private int dataCodecVer;

    // 视频分辨率、码率控制
    private EncodeVersionType encodeVerType;
    /**
     * Bit rates are stored without checks; a negative or zero value is kept as given.
     */
    private int maxEncBitRate;
    private int maxDecBitRate;

    /**
     * callId:共享入会时的callId <br>
     *
     * @param callId call id of share conf
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setCallId(int callId) {
        // Primitive int; 0 is the value when not set.
        this.callId = callId;
        return this;
    }

    /**
     * getCallId <br>
     *
     * @return int call id
     */
    public int getCallId() {
        return callId;
    }

    /**
     * confId:会议号 <br>
     *
     * @param confId conference id
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * getConfId <br>
     *
     * @return String the confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * hostKey:主持人密钥 <br>
     *
     * @param hostKey host key
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setHostKey(String hostKey) {
        // The key String is kept by reference and returned unchanged by getHostKey.
        this.hostKey = hostKey;
        return this;
    }

    /**
     * getHostKey <br>
     *
     * @return String the hostKey
     */
    public String getHostKey() {
        return hostKey;
    }

    /**
     * cryptKey:解密秘钥 <br>
     *
     * @param cryptKey crypt key
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setCryptKey(String cryptKey) {
        // Stored as given; null and empty values are accepted, and the getter returns the same
        // string.
        this.cryptKey = cryptKey;
        return this;
    }

    /**
     * getCryptKey <br>
     *
     * @return String the cryptKey
     */
    public String getCryptKey() {
        return cryptKey;
    }

    /**
     * siteUrl:站点url <br>
     *
     * @param siteUrl site url
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
        return this;
    }

    /**
     * getSiteUrl <br>
     *
     * @return String the siteUrl
     */
    public String getSiteUrl() {
        return siteUrl;
    }

    /**
     * siteId:站点id <br>
     *
     * @param siteId site id
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }

    /**
     * getSiteId <br>
     *
     * @return String the siteId
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * userId:用户ID <br>
     *
     * @param userId user id
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * getUserId <br>
     *
     * @return String the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * userName:用户姓名 <br>
     *
     * @param userName user name
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * getUserName <br>
     *
     * @return String the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * userUri:用户uri <br>
     *
     * @param userUri user uri
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setUserUri(String userUri) {
        this.userUri = userUri;
        return this;
    }

    /**
     * getUserUri <br>
     *
     * @return String the userUri
     */
    public String getUserUri() {
        return userUri;
    }

    /**
     * bindNumber:bindNumber <br>
     *
     * @param bindNumber bind number
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
        return this;
    }

    /**
     * getBindNumber <br>
     *
     * @return String the bindNumber
     */
    public String getBindNumber() {
        return bindNumber;
    }

    /**
     * shortConfName <br>
     *
     * @param shortConfName short conf name
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setShortConfName(String shortConfName) {
        this.shortConfName = shortConfName;
        return this;
    }

    /**
     * getShortConfName <br>
     *
     * @return String short conf name
     */
    public String getShortConfName() {
        return shortConfName;
    }

    /**
     * accessCode <br>
     *
     * @param accessCode access code
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setAccessCode(String accessCode) {
        this.accessCode = accessCode;
        return this;
    }

    /**
     * getAccessCode <br>
     *
     * @return String access code
     */
    public String getAccessCode() {
        return accessCode;
    }

    /**
     * partSecureConfNum <br>
     *
     * @param partSecureConfNum part secure conf num
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setPartSecureConfNum(String partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
        return this;
    }

    /**
     * getPartSecureConfNum <br>
     *
     * @return String part secure conf num
     */
    public String getPartSecureConfNum() {
        return partSecureConfNum;
    }

    /**
     * userRole <br>
     *
     * @param userRole user role
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setUserRole(int userRole) {
        // No check that the role is a known value.
        this.userRole = userRole;
        return this;
    }

    /**
     * getUserRole <br>
     *
     * @return int user role
     */
    public int getUserRole() {
        return userRole;
    }

    /**
     * numberM <br>
     *
     * @param numberM number M
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setNumberM(int numberM) {
        this.numberM = numberM;
        return this;
    }

    /**
     * getNumberM <br>
     *
     * @return int number M
     */
    public int getNumberM() {
        return numberM;
    }

    /**
     * numberT <br>
     *
     * @param numberT number T
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setNumberT(int numberT) {
        this.numberT = numberT;
        return this;
    }

    /**
     * getNumberT <br>
     *
     * @return int number T
     */
    public int getNumberT() {
        return numberT;
    }

    /**
     * stgAddress <br>
     *
     * @param stgAddress stg address
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setStgAddress(String stgAddress) {
        this.stgAddress = stgAddress;
        return this;
    }

    /**
     * getStgAddress <br>
     *
     * @return String stg address
     */
    public String getStgAddress() {
        return stgAddress;
    }

    /**
     * sbcAddress <br>
     *
     * @param sbcAddress sbc address
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setSbcAddress(String sbcAddress) {
        this.sbcAddress = sbcAddress;
        return this;
    }

    /**
     * getSbcAddress <br>
     *
     * @return String sbc address
     */
    public String getSbcAddress() {
        return sbcAddress;
    }

    /**
     * serverAddr <br>
     *
     * @param serverAddr server address
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    /**
     * getServerAddr <br>
     *
     * @return String server address
     */
    public String getServerAddr() {
        return serverAddr;
    }

    /**
     * option <br>
     *
     * @param option option
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setOption(int option) {
        // Any int is accepted.
        this.option = option;
        return this;
    }

    /**
     * getOption <br>
     *
     * @return int option
     */
    public int getOption() {
        return option;
    }

    /**
     * firewallMode <br>
     *
     * @param firewallMode firewall mode
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setFirewallMode(FirewallModeType firewallMode) {
        this.firewallMode = firewallMode;
        return this;
    }

    /**
     * getFirewallMode <br>
     *
     * @return FirewallModeType firewall mode
     */
    public FirewallModeType getFirewallMode() {
        return firewallMode;
    }

    /**
     * userInfo <br>
     *
     * @param userInfo user info
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    /**
     * getUserInfo <br>
     *
     * @return String user info
     */
    public String getUserInfo() {
        return userInfo;
    }

    /**
     * dataCodecVer <br>
     *
     * @param dataCodecVer data codec version
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setDataCodecVer(int dataCodecVer) {
        this.dataCodecVer = dataCodecVer;
        return this;
    }

    /**
     * getDataCodecVer <br>
     *
     * @return int data codec version
     */
    public int getDataCodecVer() {
        return dataCodecVer;
    }

    /**
     * encodeVerType <br>
     *
     * @param encodeVerType encode version type
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setEncodeVerType(EncodeVersionType encodeVerType) {
        // Null until set, independent of the bit rate fields below.
        this.encodeVerType = encodeVerType;
        return this;
    }

    /**
     * getEncodeVerType <br>
     *
     * @return EncodeVersionType encode version type
     */
    public EncodeVersionType getEncodeVerType() {
        return encodeVerType;
    }

    /**
     * maxEncBitRate <br>
     *
     * @param maxEncBitRate max enc bit rate
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setMaxEncBitRate(int maxEncBitRate) {
        // Nothing checks this value against maxDecBitRate.
        this.maxEncBitRate = maxEncBitRate;
        return this;
    }

    /**
     * getMaxEncBitRate <br>
     *
     * @return int max enc bit rate
     */
    public int getMaxEncBitRate() {
        return maxEncBitRate;
    }

    /**
     * maxDecBitRate <br>
     *
     * @param maxDecBitRate max dec bit rate
     * @return {@link JoinShareConfParamInfo}
     */
    public JoinShareConfParamInfo setMaxDecBitRate(int maxDecBitRate) {
        this.maxDecBitRate = maxDecBitRate;
        return this;
    }

    /**
     * getMaxDecBitRate <br>
     *
     * @return int max dec bit rate
     */
    public int getMaxDecBitRate() {
        return maxDecBitRate;
    }
}
