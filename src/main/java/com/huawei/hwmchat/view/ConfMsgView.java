package com.huawei.hwmchat.view;

import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;

import java.util.List;

/**
 * Meeting-message screen contract; the activity forwards setSureTextBgImg to its chat fragment and
 * leaves it unchanged when that fragment is null.
 */
public interface ConfMsgView extends InMeetingBaseView {
    /**
     * 显示popwindow
     * @param itemList List<PopWindowItem>
     * @param headStr
     * @param popupDialogItemCallBack popupDialogItemCallBack
     */
    void showPopWindow(List<PopWindowItem> itemList, String headStr, PopupDialogItemCallBack popupDialogItemCallBack);

    /**
     * setSureText
     * @param text text
     */
    void setSureText(String text);

    /**
     * setSureTextBgImg
     * @param drawableRes
     */
    void setSureTextBgImg(int drawableRes);

    /**
     * 隐藏popwindow
     */
    void hidePopWindow();

    /**
     * 隐藏软键盘,有输入法时才能隐藏
     */
    void hideSoftBoard();

    /**
     * 设置完成文字按钮是否显示
     * @param visible
     */
    void setSureTextVisibility(int visible);
}
