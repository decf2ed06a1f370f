/*
 * Holds one flag saying whether IM is enabled, read and written through a getter and setter.
 */
package com.huawei.hwmbiz.im;

/**
 * 启用/禁用IM接口model
 **/
public class ImInfoModel {
    //true时im功能启用，false时禁用
    private boolean isImEnable;

    public boolean isImEnable() {
        return isImEnable;
    }

    public void setImEnable(boolean imEnable) {
        isImEnable = imEnable;
    }
}
