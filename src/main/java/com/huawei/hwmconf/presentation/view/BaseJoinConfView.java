/*
 * Declares the contract for a join-conference screen. It covers enabling the join button, showing
 * the conference-history list and its toggle button, and clearing the conference ID input. It also
 * offers a two-button dialog, a loading indicator, toasts and access to the host Activity.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;

import java.util.List;

public interface BaseJoinConfView {
    void setJoinConfBtnEnable(boolean isEnable);

    void updateHistoryConfList(List<ConfInfoDaoModel> data);

    void setConfHistoryBtnVisibility(int visibility);

    void setClearConfIdBtnVisibility(int visibility);

    void clearConfIdText();

    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick onLeftButtonClick,
                        String rightText, ButtonParams.OnDialogButtonClick rightBtnCallBack);

    void showLoadingDialog();

    void hideLoadingDialog();

    Activity getActivity();

    void showToast(String content, int toastType, int toastIcon);
}
