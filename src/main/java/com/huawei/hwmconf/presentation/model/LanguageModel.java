/*
 * Describes one translation language option: its ConfSupportLanguageType code, its display name,
 * four image ids for different views, a custom flag and an abbreviation. Every field has a getter
 * and setter and nothing is validated. Callers can therefore replace the code or images after
 * construction, and any value, including null or 0, is stored as given.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

/**
 * 翻译语言实体类
 */
public class LanguageModel {
    /**
     * 语言类型
     */
    private ConfSupportLanguageType code;

    /**
     * 语言名称
     */
    private String languageName;

    /**
     * 会中图标
     */
    private int inMeetingImageId;

    /**
     * 列表图标
     */
    private int listImageId;

    /**
     * 参会者列表图标
     */
    private int participantListImageId;

    /**
     * 暗黑模式图标
     */
    private int darkImageId;

    /**
     * 是否为自定义语言
     */
    private boolean isCustom;

    /**
     * 缩写
     */
    private String abbreviation;

    /**
     * Takes only the six core values. isCustom starts false and abbreviation starts null, so a
     * custom language must be marked with setCustom(true) and given its abbreviation afterwards.
     */
    public LanguageModel(ConfSupportLanguageType code, String languageName, int inMeetingImageId, int listImageId,
                         int participantListImageId, int darkImageId) {
        this.code = code;
        this.languageName = languageName;
        this.inMeetingImageId = inMeetingImageId;
        this.listImageId = listImageId;
        this.participantListImageId = participantListImageId;
        this.darkImageId = darkImageId;
    }

    public ConfSupportLanguageType getCode() {
        return code;
    }

    public void setCode(ConfSupportLanguageType code) {
        this.code = code;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public int getInMeetingImageId() {
        return inMeetingImageId;
    }

    public void setInMeetingImageId(int inMeetingImageId) {
        this.inMeetingImageId = inMeetingImageId;
    }

    public int getListImageId() {
        return listImageId;
    }

    public void setListImageId(int listImageId) {
        this.listImageId = listImageId;
    }

    public int getParticipantListImageId() {
        return participantListImageId;
    }

    public void setParticipantListImageId(int participantListImageId) {
        this.participantListImageId = participantListImageId;
    }

    public int getDarkImageId() {
        return darkImageId;
    }

    public void setDarkImageId(int darkImageId) {
        this.darkImageId = darkImageId;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    /**
     * Returns null until setAbbreviation is called, because the constructor does not set it.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
