/*
 * Names one language channel by its display name, abbreviation and ConfSupportLanguageType code,
 * with chaining setters and plain getters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

/**
 * The three fields are set independently, so nothing keeps languageName and abbreviation in step
 * with languageCode, and whoever builds the object must supply matching values.
 */
public class ConfLanguageChannelInfo {
    /**
     * 语言名称
     */
    private String languageName;

    /**
     * 简写
     */
    private String abbreviation;

    /**
     * 语言代码
     */
    private ConfSupportLanguageType languageCode;

    public ConfLanguageChannelInfo setLanguageName(String languageName) {
        this.languageName = languageName;
        return this;
    }

    public String getLanguageName() {
        return languageName;
    }

    public ConfLanguageChannelInfo setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
        return this;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public ConfLanguageChannelInfo setLanguageCode(ConfSupportLanguageType languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public ConfSupportLanguageType getLanguageCode() {
        return languageCode;
    }
}
