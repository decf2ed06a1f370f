package com.huawei.hwmcommonui.ui.popup.dialog.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;

/**
 * Builder for the slider captcha dialog. Most setters go straight to the captcha view, so they act
 * at once, even before show().
 */
public class SliderDialogBuilder {
    private SliderDialog mDialog;

    public SliderDialogBuilder(Context context) {
        // The package-level constructor is used, so the dialog is cancelable and has its captcha
        // view initialised.
        mDialog = new SliderDialog(context);
    }

    /**
     * Set shadow image.
     *
     * @param bitmap bitmap.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setShadowImage(Bitmap bitmap) {
        mDialog.getSliderCaptcha().setShadowImage(bitmap);
        return this;
    }

    /**
     * Set slide image.
     *
     * @param bitmap         bitmap.
     * @param verifyCodeHeight verifyCodeHeight.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setSliderImage(Bitmap bitmap, float verifyCodeHeight) {
        mDialog.getSliderCaptcha().setSliderImage(bitmap, verifyCodeHeight);
        return this;
    }

    /**
     * setPointY.
     *
     * @param pointY pointY.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setPointY(int pointY) {
        mDialog.getSliderCaptcha().setPointY(pointY);
        return this;
    }

    /**
     * Set slider listener.
     *
     * @param listener listener.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setSliderListener(SliderCaptcha.Listener listener) {
        // Only one listener is held by the captcha; calling this again replaces it.
        mDialog.getSliderCaptcha().setListener(listener);
        return this;
    }

    public SliderDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public SliderDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Set result image, can set null.
     *
     * @param drawable drawable.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setSliderVerifyResultImage(Drawable drawable) {
        mDialog.setSliderVerifyResultImage(drawable);
        return this;
    }

    /**
     * Set result txt, can set null.
     *
     * @param verifyResultText text.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setSliderVerifyResultText(String verifyResultText) {
        mDialog.setSliderVerifyResultText(verifyResultText);
        return this;

    }

    /**
     * Set seek bar status icon.
     *
     * @param drawable icon.
     * @return SliderDialogBuilder.
     */
    public SliderDialogBuilder setSeekbarThumb(Drawable drawable) {
        // Unlike the dialog, which offers only a visibility setter for the thumb, the builder sets
        // the thumb drawable itself.
        mDialog.getSliderCaptcha().setSeekbarThumb(drawable);
        return this;
    }

    /**
     * The returned dialog is the same instance each time, so calling show() twice shows the same
     * window again.
     */
    public SliderDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * dialog dismiss
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
