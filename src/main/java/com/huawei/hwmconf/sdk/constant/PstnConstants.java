/*
 * Holds corporate PSTN flag values and a regex matching phone numbers that start with 99, with an
 * optional leading plus sign.
 */
package com.huawei.hwmconf.sdk.constant;

public class PstnConstants {
    /* corp_info中corp_flags字段无定义时，会出现signal_addr字段*/
    public static final int CORP_WITH_PSTN = 1;

    /* corp_info中corp_flags字段首位为0时，会出现signal_addr字段*/
    public static final int CORP_WITHOUT_PSTN = 0;

    /* 网真电话号码规则*/
    public static final String NETWORK_PHONE_NUMBER_PATTERN = "^\\+?99.*$";
}
