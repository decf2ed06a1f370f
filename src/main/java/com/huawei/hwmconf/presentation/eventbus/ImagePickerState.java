/*
 * Carries one boolean fixed at construction and read through its getter; there is no setter.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 判断是否进入image picker
 */
public class ImagePickerState {
    private boolean isEnterImagePicker;

    public ImagePickerState(boolean isPickerEnter) {
        isEnterImagePicker = isPickerEnter;
    }

    public boolean isEnterImagePicker() {
        return isEnterImagePicker;
    }
}
