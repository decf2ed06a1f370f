/*
 * Compares the SHA-256 signing fingerprint that DeviceUtil reports for the app with an expected
 * value. The actual fingerprint is read once in each constructor, while the expected one may be
 * passed in or set later; check trims both and returns true only on an exact match.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.util.Log;

public class SignCheck {
    private static final String TAG = SignCheck.class.getSimpleName();

    private Context context = null;
    private String cer = null;
    private String realCer = null;

    public SignCheck(Context context) {
        this.context = context;
        this.cer = getCertificateSHA256Fingerprint();
    }

    public SignCheck(Context context, String signKey) {
        this.context = context;
        this.realCer = signKey;
        this.cer = getCertificateSHA256Fingerprint();
    }

    public String getRealCer() {
        return realCer;
    }

    public void setRealCer(String realCer) {
        this.realCer = realCer;
    }

    public String getCertificateSHA256Fingerprint() {
        return DeviceUtil.getSignSHA256(context);
    }

    public boolean check() {
        //检测证书是否相同
        if (realCer == null) {
            // 未给定真实的签名 SHA-256 值
            Log.e(TAG, "未给定真实的签名 SHA-256 值");
        } else {
            cer = cer.trim();
            realCer = realCer.trim();

            if (cer.equals(realCer)) {
                return true;
            }

        }
        return false;
    }
}
