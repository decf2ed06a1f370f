package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Lets the host app build the conference link text for a given conference.
 */
public interface IConfLinkHandle {
    /**
     * 构建会议链接
     *
     * @param confInfo confInfo
     * @return String
     */
    String buildConfLink(ConfInfo confInfo);
}
