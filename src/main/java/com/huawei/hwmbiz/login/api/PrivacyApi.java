/*
 * Declares privacy and service agreement operations: looking up agreement URLs by type, checking
 * signed status, recording consent or refusal, and fetching the latest version, the TV HTML path
 * and per-device privacy info. Sign state is read synchronously, while the version lookups and the
 * upload return Observables.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.model.DevicePrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface PrivacyApi extends UnClearableApi {
    /**
     * 获取url
     */
    String getPrivacyUrl(String type);

    String getServiceUrl(String type);

    boolean isSign();

    boolean isSignLatest();

    /**
     * 签名
     */
    void sign(boolean sign_type, PrivacyType languageType);

    void refuseSign(boolean sign_type, PrivacyType privacyType);

    Observable<PrivacyModel> getLatestVersion();

    Observable<String> getTVLatestHtmlPath(PrivacyType type);

    Observable<String> uploadSignVersion(String signVersion, boolean sign_type, PrivacyType languageType);

    Observable<DevicePrivacyModel> getDevicePrivacy(ActivationDeviceType type);
}
