/*
 * Lets interpretation-setting logic push the selectable language list and the chosen position into
 * the screen, on top of the in-meeting base contract.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;

import java.util.List;

/**
 * 交传设置页面接口
 */
public interface LanguageChannelView extends InMeetingBaseView {
    /**
     * 更新语言列表
     *
     * @param items 所有可选语言
     */
    void updateLanguageList(List<? extends SelectableItemAdapter.SelectableItemData> items);

    /**
     * 选择语言
     *
     * @param selectedPosition 选择语言的位置
     */
    void setSelectedLanguage(int selectedPosition);

    @Override
    void showToast(String str, int duration, int gravity);
}
