package com.huawei.hwmcommonui.ui.popup.dialog.slider;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.mapp.hccommonui.R;

/**
 * Slider captcha dialog.
 *
 */
public class SliderDialog extends ShowInterceptDialog {
    private View mRootView;

    private SliderCaptcha mSliderCaptcha;

    /**
     * The package-level constructor makes the dialog cancelable with no cancel listener.
     */
    SliderDialog(Context context) {
        this(context, true, null);
    }

    /**
     * This constructor skips init(), so the captcha view is never looked up and every setter that
     * uses mSliderCaptcha fails on a dialog built this way.
     */
    public SliderDialog(Context context, int theme) {
        super(context, theme);
    }

    private SliderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // The flag and listener are set again after the super call, which also receives them.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        init();
    }

    private void init() {
        mRootView = getLayoutInflater().inflate(R.layout.hwmconf_commonui_dialog_slider, null);
        setContentView(mRootView);
        // The lookup runs on the dialog after setContentView, so the id has to be inside the
        // inflated slider layout.
        mSliderCaptcha = findViewById(R.id.dialog_slider_view);
    }

    SliderCaptcha getSliderCaptcha() {
        return mSliderCaptcha;
    }

    /**
     * Set shadow image.
     *
     * @param shadowBitmap bitmap.
     */
    public void setShadowImage(Bitmap shadowBitmap) {
        mSliderCaptcha.setShadowImage(shadowBitmap);
    }

    /**
     * Set seek bar slide image.
     *
     * @param sliderBitmap bitmap.
     */
    public void setSliderImage(Bitmap sliderBitmap, float verifyCodeHeight) {
        mSliderCaptcha.setSliderImage(sliderBitmap, verifyCodeHeight);
    }

    /**
     * reset seek bar slide.
     */
    public void resetSeekbar() {
        // The seek bar returns to its start position with the standard slider drawable; the true
        // flag is passed as is.
        mSliderCaptcha.resetSeekbar(R.drawable.hwmconf_commonui_slider, true);
    }

    /**
     * setPoint.
     */
    public void setPointY(int pointY) {
        mSliderCaptcha.setPointY(pointY);
    }

    /**
     * Set result image, can set null.
     *
     * @param drawable drawable.
     */
    public void setSliderVerifyResultImage(Drawable drawable) {
        // Null is accepted here and passed straight to the captcha.
        mSliderCaptcha.setSliderVerifyResultImage(drawable);
    }

    /**
     * Set result txt, can set null.
     *
     * @param verifyResultText text.
     */
    public void setSliderVerifyResultText(String verifyResultText) {
        mSliderCaptcha.setSliderVerifyResultText(verifyResultText);
    }

    /**
     * Set result txt color.
     *
     * @param color color.
     */
    public void setSliderVerifyResultTextColor(int color) {
        mSliderCaptcha.setSliderVerifyResultTextColor(color);
    }

    /**
     * Override seek bar verify result visibility.
     * layout_result area visibility
     *
     * @param visible visibility.
     */
    public void setSliderSeekbarResultVisibility(int visible) {
        mSliderCaptcha.setSliderSeekbarResultVisibility(visible);
    }

    /**
     * Override seek bar verify tab visibility.
     *
     * @param visibility visibility.
     */
    public void setSeekbarThumbVisibility(int visibility) {
        mSliderCaptcha.setSeekbarThumbVisibility(visibility);
    }
}
