/*
 * Event wrapping one content string read through getContent. The field is package-private and not
 * final.
 */
package com.huawei.hwmfoundation.eventbus;

/**
 * 存储二维码内容
 */
public class QrCodeState {

    String content;

    public QrCodeState(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
