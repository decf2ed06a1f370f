package com.huawei.hwmcommonui.ui.dependency;

import android.content.Context;

/**
 * 分享
 */
public interface IShareModel {

    /**
     * 获取分享出去的PopupWindow item的图标
     *
     * @return 图标
     */
    int getPopupWinIconRes();

    /**
     * 获取分享出去的PopupWindow item的文案
     *
     * @return 文案
     */
    int getPopupWinItemNameRes();

    /**
     * 获取分享出去的PopupWindow item的Id
     *
     * @return id
     */
    int getPopupWinItemId();

    /**
     * 分享处理
     *
     * @param context context
     */
    void handleShareAction(Context context);
}
