/*
 * Holds the inputs of a register verification: account, country code, verify type enum, slider
 * token and language, each with a setter that returns this.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VerifyType;

public class RegisterVerifyInfo {

    private String account;/*Account*/
    /**
     * Stored separately from account; nothing here prefixes or joins it onto the account string.
     */
    private String countryCode;
    private VerifyType verifyType;/*指verification code的类型*/
    private String sliderToken;/*本次验证过程的Token*/
    private String language;/*指用户操作时使用的语言*/

    /**
     * The setters below follow one pattern: they store the argument unchanged and return this, so
     * the five fields can be filled in any order in one chain.
     */
    public RegisterVerifyInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public RegisterVerifyInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public RegisterVerifyInfo setVerifyType(VerifyType verifyType) {
        this.verifyType = verifyType;
        return this;
    }

    public VerifyType getVerifyType() {
        return this.verifyType;
    }

    public RegisterVerifyInfo setSliderToken(String sliderToken) {
        this.sliderToken = sliderToken;
        return this;
    }

    public String getSliderToken() {
        return this.sliderToken;
    }

    public RegisterVerifyInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }
}
