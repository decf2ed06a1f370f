/*
 * Supplies the watermark Bitmap for the given Activity.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IWatermarkHandle")
public interface IWatermarkHandle {
    Bitmap getWatermarkBitMap(Activity activity);
}
