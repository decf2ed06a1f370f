package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SliderCheckType;

/**
 * SDK检测恶意登录参数对象
 *
 */
public class CheckSliderInfo {
    /**
     * 账号，手机号或者邮箱
     */
    private String account;

    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 登录客户端类型
     */
    private LoginClientType clientType;

    /**
     * 检测类型
     */
    private SliderCheckType checkType;

    /**
     * 滑块校验成功返回的T1值
     */
    private String token;

    /**
     * 滑块的X值
     */
    private int pointX;

    /**
     * 滑块滑动的时间
     */
    private int slideTime;


    /**
     * {@link #account} 的get方法.<br>
     * @return account
     */
    public String getAccount() {
        return account;
    }

    /**
     * {@link #account} 的set方法.<br>
     * @param account {@link #account}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setAccount(String account) {
        // The account string is stored as given, with no check that it is a phone number or email
        // address. Null and empty strings are both accepted.
        this.account = account;
        return CheckSliderInfo.this;
    }

    /**
     * {@link #countryCode} 的get方法.<br>
     * @return countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * {@link #countryCode} 的set方法.<br>
     * @param countryCode {@link #countryCode}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setCountryCode(String countryCode) {
        // Stored without normalisation, so any prefix or format the caller uses is kept as it is.
        this.countryCode = countryCode;
        return CheckSliderInfo.this;
    }

    /**
     * {@link #clientType} 的get方法.<br>
     * @return clientType
     */
    public LoginClientType getClientType() {
        return clientType;
    }

    /**
     * {@link #clientType} 的set方法.<br>
     * @param clientType {@link #clientType}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setClientType(LoginClientType clientType) {
        // This can stay null, and no default client type is filled in.
        this.clientType = clientType;
        return CheckSliderInfo.this;
    }

    /**
     * {@link #checkType} 的get方法.<br>
     * @return checkType
     */
    public SliderCheckType getCheckType() {
        return checkType;
    }

    /**
     * {@link #checkType} 的set方法.<br>
     * @param checkType {@link #checkType}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setCheckType(SliderCheckType checkType) {
        // This can stay null, and nothing here checks that the check type matches the other
        // fields.
        this.checkType = checkType;
        return CheckSliderInfo.this;
    }

    /**
     * {@link #token} 的get方法.<br>
     * @return token
     */
    public String getToken() {
        return token;
    }

    /**
     * {@link #token} 的set方法.<br>
     * @param token {@link #token}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setToken(String token) {
        // Kept as is. This object does not track expiry; the expire value only appears on the
        // result classes.
        this.token = token;
        return CheckSliderInfo.this;
    }

    /**
     * {@link #pointX} 的get方法.<br>
     * @return pointX
     */
    public int getPointX() {
        return pointX;
    }

    /**
     * {@link #pointX} 的set方法.<br>
     * @param pointX {@link #pointX}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setPointX(int pointX) {
        // The raw slider coordinate is kept with no bounds check, so negative values are accepted.
        this.pointX = pointX;
        return CheckSliderInfo.this;
    }

    /**
     * {@link #slideTime} 的get方法.<br>
     * @return slideTime
     */
    public int getSlideTime() {
        return slideTime;
    }

    /**
     * {@link #slideTime} 的set方法.<br>
     * @param slideTime {@link #slideTime}
     * @return CheckSliderInfo
     */
    public CheckSliderInfo setSlideTime(int slideTime) {
        // The slide duration is taken as given, and zero or negative values are not rejected.
        this.slideTime = slideTime;
        return CheckSliderInfo.this;
    }
}
