/*
 * Declares the shared conference-screen operations: a loading indicator, several dialog variants,
 * a share pop-up window for given conference info, toasts and the host Activity. The longer
 * showToast overload adds an offset, a longer debounce flag and how overlong text is truncated.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

public interface ConfBaseView {

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * Unlike the show methods, this returns the created Dialog, giving the caller a handle to it.
     */
    Dialog confirmAlertDialog(String title, String content, int hint,
        ButtonParams.OnDialogButtonClick onDialogButtonClick);

    void showAlertDialog(String content, ButtonParams.OnDialogButtonClick clickCallback);

    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick clickCallback);

    void showBaseDialog(String title, String content, ButtonParams.OnDialogButtonClick onLeftButtonClick,
        String rightText, ButtonParams.OnDialogButtonClick onRightButtonClick);

    Activity getActivity();

    void showSharePopWindow(ConfInfo confInfo, ShareTypeEnum shareType);

    void showToast(String content, int toastType, int toastIcon);

    void showToast(String content, int toastType, int toastIcon, int toastOffset, boolean isLongDebounce,
            TextUtils.TruncateAt ellipsize);
}
