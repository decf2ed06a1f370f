/*
 * Carries one qrCode string from a reply, with no setter.
 */
package com.zalrelio.rd.taoyuan.ui.main;

public class CodeInfo {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
