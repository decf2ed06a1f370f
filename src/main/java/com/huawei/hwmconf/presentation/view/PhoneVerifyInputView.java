/*
 * Verification code input screen contract: callers register an InputCompleteListener to learn when
 * the code is complete, read it with getInputCode, clear it, and update the resend text, its color
 * and whether it is clickable.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;

public interface PhoneVerifyInputView extends PhoneVerificationBaseView {

    void showAlertDialog(String title, String content, int buttonTextId,
                         ButtonParams.OnDialogButtonClick listener);

    void goRoutePhoneVerificationActivity();

    String getInputCode();

    void setInputCompleteListener(VerifyCodeView.InputCompleteListener listener);

    void setTextClickable(boolean enable);

    void setSendVerifyText(String text);

    void setSendVerifyTextColor(int color);

    void clearVerifyCode();

    void setVerifySendPhoneText(String phoneNumber, String inputAreaCode);
}
