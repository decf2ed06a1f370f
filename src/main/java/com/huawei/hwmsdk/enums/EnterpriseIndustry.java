/*
 * Maps each enterprise industry category to a fixed integer code and a bilingual label. enumOf
 * turns a received code back into a constant, and getValue turns a constant into its code. Codes
 * run from 0 to 17 in declaration order with no gaps, with 0 standing for unknown and 17 for
 * other.
 */
package com.huawei.hwmsdk.enums;

/**
 * It is enterprise industry type define
 */
public enum EnterpriseIndustry {
    /**
     * :未知
     */
    INDUSTRY_UNKNOWN(0, ":未知"),
    /**
     * :互联网
     */
    INTERNET(1, ":互联网"),
    /**
     * :IT&通信
     */
    IT_AND_COMMUNICATION(2, ":IT&通信"),
    /**
     * :电子商务
     */
    ECOMMERCE(3, ":电子商务"),
    /**
     * :大数据
     */
    BIG_DATA(4, ":大数据"),
    /**
     * :游戏
     */
    GAME(5, ":游戏"),
    /**
     * :在线音视频
     */
    ONLINE_AUDIO_VIDEO(6, ":在线音视频"),
    /**
     * :建筑和地产
     */
    CONSTRUCT_ESTATE(7, ":建筑和地产"),
    /**
     * :教育
     */
    EDUCATION(8, ":教育"),
    /**
     * :金融
     */
    FINANCE(9, ":金融"),
    /**
     * :媒资
     */
    MEDIA(10, ":媒资"),
    /**
     * :能源
     */
    ENERGY(11, ":能源"),
    /**
     * :医疗健康
     */
    HEALTHCARE(12, ":医疗健康"),
    /**
     * :政府和政务
     */
    GOVERNMENT(13, ":政府和政务"),
    /**
     * :生产和制造
     */
    PRODUCT_MANUFACT(14, ":生产和制造"),
    /**
     * :服务业
     */
    SERVICE(15, ":服务业"),
    /**
     * :个人用户
     */
    INDIVIDUAL(16, ":个人用户"),
    /**
     * :其它
     */
    OTHER(17, ":其它");

    /**
     * Integer code that enumOf compares against; within this enum it is assigned only by the
     * constructor.
     */
    private int value;
    private String description;

    EnterpriseIndustry(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return EnterpriseIndustry
     */
    public static EnterpriseIndustry enumOf(int value) {
        // Scans values() in order, which builds a new array on each call. For example, enumOf(9)
        // stops at the tenth element and returns FINANCE. An unmatched code such as 18 or -1 falls
        // through to null, so callers must check the result.
        EnterpriseIndustry[] enterpriseIndustryList = EnterpriseIndustry.values();
        for (EnterpriseIndustry enterpriseIndustry : enterpriseIndustryList) {
            if (enterpriseIndustry.value == value) {
                return enterpriseIndustry;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
