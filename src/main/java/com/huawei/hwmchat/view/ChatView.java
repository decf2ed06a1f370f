package com.huawei.hwmchat.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;

import java.util.List;

/**
 * Contract between the chat presenter and its screen; only hideSoftBoard says when it may do
 * nothing, the other methods state no guard against calls after the screen is gone.
 */
public interface ChatView {
    /**
     * 显示弹框
     * @param view View对象
     * @param dataList dataList
     * @param onItemClickListener 点击监听类
     */
    void showPopupWindow(View view, List<String> dataList, AdapterView.OnItemClickListener onItemClickListener);

    /**
     * 隐藏弹框
     */
    void hidePopupWindow();

    /**
     * 隐藏软键盘,有输入法时才能隐藏
     */
    void hideSoftBoard();

    /**
     * 设置 QueryRtm Message Text
     * @param queryText queryText
     */
    void setQueryRtmMessageText(String queryText);

    /**
     * 设置 QueryRtm Message Visibility
     * @param visibility visibility
     */
    void setQueryRtmMessageVisibility(int visibility);

    /**
     * setNavigationBackgroundColor
     * @param colorRes colorRes
     */
    void setNavigationBackgroundColor(int colorRes);

    /**
     * setMessageData
     * @param messageDataList messageDataList
     */
    void setMessageData(List<ChatItemModel> messageDataList);

    /**
     * updateMessageStatus
     * @param msg msg
     */
    void updateMessageStatus(Object msg);

    /**
     * isLocatedAtBottom
     * @return boolean
     */
    boolean isLocatedAtBottom();

    /**
     * isLocatedAtTop
     * @return boolean
     */
    boolean isLocatedAtTop();

    /**
     * getListView
     * @return SoftDownListView
     */
    SoftDownListView getListView();

    /**
     * setEditTextInput
     * @param inputText inputText
     */
    void setEditTextInput(String inputText);

    /**
     * 设置edittext focus
     */
    void requestEditTextFocus();

    /**
     * getEditViewInput
     * @return String
     */
    String getEditViewInput();

    /**
     * select
     * @param start start
     * @param end end
     */
    void select(int start, int end);

    /**
     * setEditTextSelection
     * @param position position
     */
    void setEditTextSelection(int position);

    /**
     * setEditTextEnabled
     * @param enable enable
     */
    void setEditTextEnabled(boolean enable);

    /**
     * setSendBtnEnabled
     * @param enable enable
     */
    void setSendBtnEnabled(boolean enable);

    /**
     * setEditTextHint
     * @param hint hint
     */
    void setEditTextHint(String hint);

    /**
     * setInputText
     * @param inputText inputText
     */
    void setInputText(String inputText);
}
