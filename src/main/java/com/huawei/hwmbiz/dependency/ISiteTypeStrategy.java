/*
 * A strategy interface, marked as an open SDK class, that supplies the current SiteType value.
 */
package com.huawei.hwmbiz.dependency;

import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name="ISiteTypeStrategy")
public interface ISiteTypeStrategy {
    SiteType getSiteType();
}
