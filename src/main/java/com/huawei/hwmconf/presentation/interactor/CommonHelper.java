package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

public interface CommonHelper {
    void showQos();

    void closeQos();

    List<PopWindowItem> getMoreItemList();

    void onPageSelected(int position);

    void onPageScrollStateChanged(int scrollState);

    void addListener();

    void removeListener();

    void destroy();
}
