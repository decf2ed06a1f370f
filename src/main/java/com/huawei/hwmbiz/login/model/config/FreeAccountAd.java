/*
 * Holds promotional text and limits for free personal and enterprise accounts, with each text kept
 * as a Chinese string and an English string. Every string getter returns the stored value when it
 * is non-null, and otherwise falls back to a fixed built-in text, so callers get displayable text
 * even if whatever filled the object skipped that field. The three int values have no such
 * fallback and read as 0 until set. Because the fallbacks live only in the getters, null fields
 * are serialized as null and the default texts are never written into the serialized form.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

public class FreeAccountAd implements Serializable
{
    /**
     * Fixed version id for Java serialization. Keeping it unchanged lets earlier stored copies
     * still deserialize after compatible field changes, and changing it makes those copies fail to
     * load.
     */
    private static final long serialVersionUID = -3028490615216507695L;

    /**
     * String fields stay null until their setter runs. Null is the only value the matching getter
     * replaces with a default, so an empty string set here reaches the caller as an empty string.
     */
    private String chineseFreePersonConfResources;

    private String englishFreePersonConfResources;

    private String chineseFreeEnterpriseConfResources;

    private String englishFreeEnterpriseConfResources;

    private String chineseFreePersonSingleConfDuration;

    private String englishFreePersonSingleConfDuration;

    private String chineseFreeEnterpriseSingleConfDuration;

    private String englishFreeEnterpriseSingleConfDuration;

    /**
     * The enterprise management items (first and second) and the improved meeting experience items
     * (first to third) each have their own Chinese and English pair with independent defaults.
     */
    private String chineseEnterpriseManagementFirstItem;

    private String englishEnterpriseManagementFirstItem;

    private String chineseEnterpriseManagementSecondItem;

    private String englishEnterpriseManagementSecondItem;

    private String chineseImprovedMeetingExperienceFirstItem;

    private String englishImprovedMeetingExperienceFirstItem;

    private String chineseImprovedMeetingExperienceSecondItem;

    private String englishImprovedMeetingExperienceSecondItem;

    private String chineseImprovedMeetingExperienceThirdItem;

    private String englishImprovedMeetingExperienceThirdItem;

    /**
     * Plain int with no fallback: a freshly built object reports 0 here until the setter runs,
     * unlike the string fields.
     */
    private int freeEnterpriseAccountExpireMonth;

    /**
     * The participant caps are separate from the default texts that mention 50, so an unset object
     * returns 0 here, not 50.
     */
    private int freePersonMaxParticipants;

    private int freeEnterpriseMaxParticipants;

    public void setChineseFreePersonConfResources(String chineseFreePersonConfResources)
    {
        this.chineseFreePersonConfResources = chineseFreePersonConfResources;
    }

    /**
     * Returns the stored text or, when it is null, a fixed Chinese default. The same null-only
     * check is repeated in every string getter below, each with its own built-in text.
     */
    public String getChineseFreePersonConfResources()
    {
        if (null == chineseFreePersonConfResources)
        {
            return "50方云会议室";
        }
        return chineseFreePersonConfResources;
    }

    public void setEnglishFreePersonConfResources(String englishFreePersonConfResources)
    {
        this.englishFreePersonConfResources = englishFreePersonConfResources;
    }

    public String getEnglishFreePersonConfResources()
    {
        // The English fallback is a separate literal from the Chinese one above, so editing one
        // language's default leaves the other as it was.
        if (null == englishFreePersonConfResources)
        {
            return "50 in cloud meeting room";
        }
        return englishFreePersonConfResources;
    }

    public void setChineseFreeEnterpriseConfResources(String chineseFreeEnterpriseConfResources)
    {
        this.chineseFreeEnterpriseConfResources = chineseFreeEnterpriseConfResources;
    }

    public String getChineseFreeEnterpriseConfResources()
    {
        // Uses the same fallback text as the personal variant, so until configured, the personal
        // and enterprise resource lines read identically.
        if (null == chineseFreeEnterpriseConfResources)
        {
            return "50方云会议室";
        }
        return chineseFreeEnterpriseConfResources;
    }

    public void setEnglishFreeEnterpriseConfResources(String englishFreeEnterpriseConfResources)
    {
        this.englishFreeEnterpriseConfResources = englishFreeEnterpriseConfResources;
    }

    public String getEnglishFreeEnterpriseConfResources()
    {
        if (null == englishFreeEnterpriseConfResources)
        {
            return "50 in cloud meeting room";
        }
        return englishFreeEnterpriseConfResources;
    }

    public void setChineseFreePersonSingleConfDuration(String chineseFreePersonSingleConfDuration)
    {
        this.chineseFreePersonSingleConfDuration = chineseFreePersonSingleConfDuration;
    }

    public String getChineseFreePersonSingleConfDuration()
    {
        // The duration is kept as display text rather than a number, so nothing here parses or
        // checks it, and any non-null string set is returned as is.
        if (null == chineseFreePersonSingleConfDuration)
        {
            return "限时45分钟";
        }
        return chineseFreePersonSingleConfDuration;
    }

    public void setEnglishFreePersonSingleConfDuration(String englishFreePersonSingleConfDuration)
    {
        this.englishFreePersonSingleConfDuration = englishFreePersonSingleConfDuration;
    }

    public String getEnglishFreePersonSingleConfDuration()
    {
        if (null == englishFreePersonSingleConfDuration)
        {
            return "45 min";
        }
        return englishFreePersonSingleConfDuration;
    }

    public void setChineseFreeEnterpriseSingleConfDuration(String chineseFreeEnterpriseSingleConfDuration)
    {
        this.chineseFreeEnterpriseSingleConfDuration = chineseFreeEnterpriseSingleConfDuration;
    }

    public String getChineseFreeEnterpriseSingleConfDuration()
    {
        if (null == chineseFreeEnterpriseSingleConfDuration)
        {
            // Same default as the personal duration. Setting only the personal field leaves this
            // one on its built-in text.
            return "限时45分钟";
        }
        return chineseFreeEnterpriseSingleConfDuration;
    }

    public void setEnglishFreeEnterpriseSingleConfDuration(String englishFreeEnterpriseSingleConfDuration)
    {
        this.englishFreeEnterpriseSingleConfDuration = englishFreeEnterpriseSingleConfDuration;
    }

    public String getEnglishFreeEnterpriseSingleConfDuration()
    {
        if (null == englishFreeEnterpriseSingleConfDuration)
        {
            return "45 min";
        }
        return englishFreeEnterpriseSingleConfDuration;
    }

    public void setChineseEnterpriseManagementFirstItem(String chineseEnterpriseManagementFirstItem)
    {
        this.chineseEnterpriseManagementFirstItem = chineseEnterpriseManagementFirstItem;
    }

    public String getChineseEnterpriseManagementFirstItem()
    {
        if (null == chineseEnterpriseManagementFirstItem)
        {
            return "开通企业通讯录";
        }
        return chineseEnterpriseManagementFirstItem;
    }

    public void setEnglishEnterpriseManagementFirstItem(String englishEnterpriseManagementFirstItem)
    {
        this.englishEnterpriseManagementFirstItem = englishEnterpriseManagementFirstItem;
    }

    public String getEnglishEnterpriseManagementFirstItem()
    {
        if (null == englishEnterpriseManagementFirstItem)
        {
            return "Corporate directory";
        }
        return englishEnterpriseManagementFirstItem;
    }

    public void setChineseEnterpriseManagementSecondItem(String chineseEnterpriseManagementSecondItem)
    {
        this.chineseEnterpriseManagementSecondItem = chineseEnterpriseManagementSecondItem;
    }

    public String getChineseEnterpriseManagementSecondItem()
    {
        if (null == chineseEnterpriseManagementSecondItem)
        {
            return "可添加和管理成员";
        }
        return chineseEnterpriseManagementSecondItem;
    }

    public void setEnglishEnterpriseManagementSecondItem(String englishEnterpriseManagementSecondItem)
    {
        this.englishEnterpriseManagementSecondItem = englishEnterpriseManagementSecondItem;
    }

    public String getEnglishEnterpriseManagementSecondItem()
    {
        if (null == englishEnterpriseManagementSecondItem)
        {
            return "Member management";
        }
        return englishEnterpriseManagementSecondItem;
    }

    public void setChineseImprovedMeetingExperienceFirstItem(String chineseImprovedMeetingExperienceFirstItem)
    {
        this.chineseImprovedMeetingExperienceFirstItem = chineseImprovedMeetingExperienceFirstItem;
    }

    public String getChineseImprovedMeetingExperienceFirstItem()
    {
        // This default writes 50 participants and 45 minutes as literal text. It does not read
        // freePersonMaxParticipants or the duration fields, so changing those leaves this text
        // unchanged.
        if (null == chineseImprovedMeetingExperienceFirstItem)
        {
            return "灵活组会，最高可达50名参会者（单次45分钟）";
        }
        return chineseImprovedMeetingExperienceFirstItem;
    }

    public void setEnglishImprovedMeetingExperienceFirstItem(String englishImprovedMeetingExperienceFirstItem)
    {
        this.englishImprovedMeetingExperienceFirstItem = englishImprovedMeetingExperienceFirstItem;
    }

    public String getEnglishImprovedMeetingExperienceFirstItem()
    {
        // The English counterpart carries the same two figures as literals and is equally
        // unaffected by the int fields.
        if (null == englishImprovedMeetingExperienceFirstItem)
        {
            return "Flexible meetings with up to 50 participants and 45 minutes per meeting";
        }
        return englishImprovedMeetingExperienceFirstItem;
    }

    public void setChineseImprovedMeetingExperienceSecondItem(String chineseImprovedMeetingExperienceSecondItem)
    {
        this.chineseImprovedMeetingExperienceSecondItem = chineseImprovedMeetingExperienceSecondItem;
    }

    public String getChineseImprovedMeetingExperienceSecondItem()
    {
        if (null == chineseImprovedMeetingExperienceSecondItem)
        {
            return "多种方式组织会议，轻松又便捷";
        }
        return chineseImprovedMeetingExperienceSecondItem;
    }

    public void setEnglishImprovedMeetingExperienceSecondItem(String englishImprovedMeetingExperienceSecondItem)
    {
        this.englishImprovedMeetingExperienceSecondItem = englishImprovedMeetingExperienceSecondItem;
    }

    public String getEnglishImprovedMeetingExperienceSecondItem()
    {
        if (null == englishImprovedMeetingExperienceSecondItem)
        {
            return "Plenty of ways to easily organize meetings";
        }
        return englishImprovedMeetingExperienceSecondItem;
    }

    public void setChineseImprovedMeetingExperienceThirdItem(String ehineseImprovedMeetingExperienceThirdItem)
    {
        this.chineseImprovedMeetingExperienceThirdItem = ehineseImprovedMeetingExperienceThirdItem;
    }

    public String getChineseImprovedMeetingExperienceThirdItem()
    {
        if (null == chineseImprovedMeetingExperienceThirdItem)
        {
            return "全方位隐私保护，会议更安全";
        }
        return chineseImprovedMeetingExperienceThirdItem;
    }

    public void setEnglishImprovedMeetingExperienceThirdItem(String englishImprovedMeetingExperienceThirdItem)
    {
        this.englishImprovedMeetingExperienceThirdItem = englishImprovedMeetingExperienceThirdItem;
    }

    public String getEnglishImprovedMeetingExperienceThirdItem()
    {
        // When nothing is set, the three English experience items are all fixed literals, so an
        // unconfigured object still fills the whole list.
        if (null == englishImprovedMeetingExperienceThirdItem)
        {
            return "Comprehensive privacy protection";
        }
        return englishImprovedMeetingExperienceThirdItem;
    }

    /**
     * Returns the stored month count directly: 0 when never set, and no fallback is applied.
     */
    public int getFreeEnterpriseAccountExpireMonth()
    {
        return freeEnterpriseAccountExpireMonth;
    }

    /**
     * Stores any int, including zero or a negative value, without a range check.
     */
    public void setFreeEnterpriseAccountExpireMonth(int freeEnterpriseAccountExpireMonth)
    {
        this.freeEnterpriseAccountExpireMonth = freeEnterpriseAccountExpireMonth;
    }

    public int getFreePersonMaxParticipants()
    {
        return this.freePersonMaxParticipants;
    }

    /**
     * Accepts any int unchecked. The getter returns exactly what was stored here.
     */
    public void setFreePersonMaxParticipants(int freePersonMaxParticipants)
    {
        this.freePersonMaxParticipants = freePersonMaxParticipants;
    }

    public int getFreeEnterpriseMaxParticipants()
    {
        return this.freeEnterpriseMaxParticipants;
    }

    /**
     * Like the other int setters, this performs no validation, and the value is not reflected in
     * any of the default strings.
     */
    public void setFreeEnterpriseMaxParticipants(int freeEnterpriseMaxParticipants)
    {
        this.freeEnterpriseMaxParticipants = freeEnterpriseMaxParticipants;
    }
}
