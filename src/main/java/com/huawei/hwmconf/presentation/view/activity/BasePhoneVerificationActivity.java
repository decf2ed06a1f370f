/*
 * Supplies shared loading-dialog and slider-captcha handling for phone verification screens. The
 * lifecycle template hooks are empty and bindLayout returns 0, so subclasses supply the real
 * screen. Each public dialog method posts its work through runOnUiThread, except
 * setSliderCheckResult and isSliderDialogShowing. The single sliderDialog field is shared state.
 * showSliderDialog builds it on first use, and later calls reuse it through resetSliderDialog with
 * new images. setSliderCheckResult paints the verdict on it, and dismissSliderDialog closes it and
 * clears the field so the next show builds a fresh one.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.slider.SliderDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.slider.SliderDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.PhoneVerificationBaseView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import rxhttp.wrapper.utils.IOUtil;

public class BasePhoneVerificationActivity extends ConfBaseActivity implements PhoneVerificationBaseView {
    private static final String TAG = BasePhoneVerificationActivity.class.getSimpleName();

    //验证码滑块尺寸，dp为单位
    private static final int SLIDER_DIALOG_WIDTH = 312;

    /**
     * Null until the first showSliderDialog and again after dismissSliderDialog. That null check
     * decides between building and resetting.
     */
    private SliderDialog sliderDialog = null;

    /**
     * Replaced on each showLoadingDialog call, so hideLoadingDialog dismisses only the most recent
     * loading dialog.
     */
    private GlobalLoadingBuilder mGlobalLoadingBuilder;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // 模版类，不做任何的处理
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initView() {
        // 模版类，不做任何的处理
    }

    @Override
    public void initNavigation() {
        // 模版类，不做任何的处理
    }

    @Override
    public void initData() {
        // 模版类，不做任何的处理
    }

    @Override
    public void setPresenter() {
        // 模版类，不做任何的处理
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh builder is stored on every call, replacing the reference to any earlier
                // one.
                mGlobalLoadingBuilder = new GlobalLoadingBuilder(BasePhoneVerificationActivity.this);
                // Touches outside the loading dialog do not close it.
                mGlobalLoadingBuilder.setCanceledOnTouchOutside(false).show();
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guards a hide that arrives before any show.
                if (mGlobalLoadingBuilder != null) {
                    mGlobalLoadingBuilder.dismiss();
                }
            }
        });
    }

    @Override
    public void goRouteAnonymousJoinConfActivity(String confId) {
        HCLog.i(TAG, " goRouteAnonymousJoinConfActivity ");

        runOnUiThread(() -> {
            // The activity finishes first, then the route opens; confId is appended as the query
            // value exactly as given, with no encoding.
            finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=anonymousjoinconf&confId=" + confId);
        });
    }

    @Override
    public void justFinish() {
        runOnUiThread(() -> finish());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private SliderDialog createSliderDialog(Activity curActivity, GetSliderResultInfo getSliderResultInfo,
        SliderCaptcha.Listener sliderCaptchaListener) {
        // Each image name is read through IOUtil into a string, and BitmapUtil.stringToBitmap
        // decodes that string to a bitmap.
        Bitmap sliderBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getSliderImageName()));
        Bitmap shadowBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getShadowImageName()));

        // Example: if 312 dp is 936 px on the device and the shadow image is 312 px wide, the
        // scale is 3.0. Both the shadow and the slider image use this same scale.
        float mScale = getScale(shadowBitmap);
        HCLog.i(TAG, "createSliderDialog: scale:" + mScale);

        Bitmap realBitMap = BitmapUtil.createBlockBitmap(shadowBitmap, mScale);

        // The builder's show() returns the dialog, so it is already on screen when the point and
        // slider image are set below.
        SliderDialog sliderDialog = new SliderDialogBuilder(curActivity).setShadowImage(realBitMap)
            .setSliderListener(sliderCaptchaListener).show();
        sliderDialog.setCancelable(true);
        // The vertical position from the result is handed to the dialog together with the slider
        // piece scaled like the shadow.
        sliderDialog.setPointY(getSliderResultInfo.getPointY());
        sliderDialog.setSliderImage(sliderBitmap, mScale);
        return sliderDialog;
    }

    private void resetSliderDialog(GetSliderResultInfo getSliderResultInfo) {

        if (getSliderResultInfo == null) {
            HCLog.e(TAG, " resetSliderDialog getSliderResultInfo is null ");
            return;
        }

        Bitmap sliderBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getSliderImageName()));
        Bitmap shadowBitmap = BitmapUtil.stringToBitmap(IOUtil.read(getSliderResultInfo.getShadowImageName()));

        float mScale = getScale(shadowBitmap);
        HCLog.i(TAG, "resetSliderDialog: scale:" + mScale);

        Bitmap realBitMap = BitmapUtil.createBlockBitmap(shadowBitmap, mScale);
        // If the dialog was cleared meanwhile, the decoded bitmaps are dropped and nothing is
        // shown.
        if (sliderDialog != null) {
            // resetSeekbar runs first so the seekbar is reset before the new images and position
            // are applied.
            sliderDialog.resetSeekbar();
            sliderDialog.setShadowImage(realBitMap);
            sliderDialog.setCancelable(true);
            sliderDialog.setPointY(getSliderResultInfo.getPointY());
            sliderDialog.setSliderImage(sliderBitmap, mScale);
            sliderDialog.show();
        }
    }

    private float getScale(Bitmap shadowBitmap) {
        if (shadowBitmap == null) {
            HCLog.e(TAG, " getScale shadowBitmap is null");
            // A missing shadow image yields scale 0, which then goes unchanged to
            // createBlockBitmap and setSliderImage.
            return 0;
        }

        int dialogWidth = DensityUtil.dp2px(SLIDER_DIALOG_WIDTH);
        // Multiplying by 1.0f forces float division; integer division would truncate, e.g. 936 /
        // 400 to 2 instead of 2.34.
        return  dialogWidth * 1.0f / shadowBitmap.getWidth();
    }

    @Override
    public void setSliderCheckResult(boolean isSuccessful) {

        if (sliderDialog != null) {
            // Swaps the drag thumb for the result area. Success and failure then pick a matching
            // icon, text and color.
            sliderDialog.setSeekbarThumbVisibility(View.GONE);
            sliderDialog.setSliderSeekbarResultVisibility(View.VISIBLE);
            sliderDialog.setSliderVerifyResultImage(isSuccessful
                    ? Utils.getApp().getDrawable(R.drawable.hwmconf_slider_vertification_success)
                    : Utils.getApp().getDrawable(R.drawable.hwmconf_slider_vertification_failed));
            sliderDialog.setSliderVerifyResultText(isSuccessful
                    ? Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_successful_verification)
                    : Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_drag_again));
            sliderDialog.setSliderVerifyResultTextColor(isSuccessful
                    ? Utils.getApp().getResources().getColor(R.color.hwmconf_color_gray_cccccc)
                    : Utils.getApp().getResources().getColor(R.color.hwmconf_color_gray_333333));
            // Shows the dialog again if it was closed while the dialog object was still held.
            if (!sliderDialog.isShowing()) {
                sliderDialog.show();
            }
        }
    }

    @Override
    public void showSliderDialog(GetSliderResultInfo getSliderResultInfo, SliderCaptcha.Listener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The post may run after the activity began closing; in that case no dialog is
                // built or shown.
                if (isFinishing() || isDestroyed()) {
                    HCLog.i(TAG, "cur activity is finish:");
                    return;
                }
                if (sliderDialog == null) {
                    sliderDialog = createSliderDialog(BasePhoneVerificationActivity.this, getSliderResultInfo, listener);
                } else {
                    resetSliderDialog(getSliderResultInfo);
                }
            }
        });
    }

    @Override
    public void dismissSliderDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sliderDialog != null) {
                    sliderDialog.dismiss();
                    // Clearing the field makes the next showSliderDialog build a new dialog
                    // instead of resetting this one.
                    sliderDialog = null;
                }
            }
        });
    }

    @Override
    public boolean isSliderDialogShowing() {
        // A finishing or destroyed activity reports false even if the dialog object is still held.
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        return sliderDialog != null && sliderDialog.isShowing();
    }
}
