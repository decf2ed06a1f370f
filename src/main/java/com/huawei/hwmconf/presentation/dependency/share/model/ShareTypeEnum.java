/*
 * Lists the share scenarios a share handle builds menus for. They cover before or during a
 * conference, webinar guest or audience variants, and in-conference sharing with an address-book
 * invite; each constant carries a descriptive label.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "ShareTypeEnum")
public enum ShareTypeEnum {
    SHARE_PREPARE_CONF("会前分享"),
    SHARE_IN_PREPARE_WEBINAR_GUEST("网络研讨会，会前分享给嘉宾"),
    SHARE_IN_PREPARE_WEBINAR_AUDIENCE("网络研讨会，会前分享给观众"),
    SHARE_IN_CONF("会中分享"),
    SHARE_IN_WEBINAR_GUEST("网络研讨会，会中分享给嘉宾"),
    SHARE_IN_WEBINAR_AUDIENCE("网络研讨会，会中分享给观众"),
    SHARE_IN_ADDRESS_INVITE("会中分享，增加通讯录邀请"),
    ;

    private String type;

    ShareTypeEnum(String type) {
        this.type = type;
    }

}
