/*
 * Shared contract for the phone verification screens: slider captcha display, result and
 * dismissal, loading dialog control, navigation to anonymous join, and closing the screen.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

public interface PhoneVerificationBaseView  extends ConfBaseView {

    void goRouteAnonymousJoinConfActivity(String scanData);

    void setSliderCheckResult(boolean result);

    void showSliderDialog(GetSliderResultInfo sliderResultInfo, SliderCaptcha.Listener listener);

    boolean isSliderDialogShowing();

    void dismissSliderDialog();

    @Override
    void hideLoadingDialog();

    @Override
    void showLoadingDialog();

    void justFinish();

}
