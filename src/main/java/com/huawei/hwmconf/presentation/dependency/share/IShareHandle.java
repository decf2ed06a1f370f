/*
 * Sets the contract for building a share menu. Given a context, the conference info and the share
 * scenario that applies, an implementation returns the list of share entries to show.
 */
package com.huawei.hwmconf.presentation.dependency.share;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "IShareHandle")
public interface IShareHandle {

    /**
     * 获取默认的分享菜单
     */
    List<IShareModel> buildShareItems(Context activity, ConfInfo confInfo, ShareTypeEnum shareType);
}
