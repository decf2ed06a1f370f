/*
 * Handles the privacy statement and service agreement. It fetches the latest version and URLs from
 * the server, keeps them and the user's sign state in the "mjet_preferences" store, and reports
 * accept or refuse decisions back to the server. The preference keys tie the methods together. The
 * fetch methods write privacy_not_sign_version, sign copies that into privacy_version, and
 * isSignLatest compares the two. An upload is sent only while privacy_version is set and
 * PRIVACY_IS_UPLOAD is false, and sign and refuseSign reset that flag before uploading. The
 * selected locale picks the Chinese or English value. TV documents arrive Base64 encoded and are
 * decoded and written to per-language files under the external files directory.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.DevicePrivacyModel;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.Base64Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.RxHttp_NoBodyParam;

/**
 * 隐私声明相关实现
 */
public class PrivacyApiImpl implements PrivacyApi {
    private static final String TAG = PrivacyApiImpl.class.getSimpleName();
    private static final String TV_PRIVACY_FILE_NAME = "privacy_statement.html";
    private static final String TV_AGREEMENT_FILE_NAME = "user_agreement.html";
    private Application mApplication;
    /**
     * The Android ID is read once at construction. It is sent both as the deviceId body field and
     * as the X-Request-ID header.
     */
    private String androidId;
    /**
     * Both fields are set by updateLanguage. isChinese picks the _ch or _en preference keys, and
     * language fills the Accept-Language header with whatever value was last computed.
     */
    private PrivacyModel.LanguageType language;
    private boolean isChinese;
    /**
     * These directories are fixed at construction from the system language. A later language
     * change keeps writing into the same folders, while the langType query parameter follows the
     * current system language.
     */
    private String tvPrivacySavedDirPath;
    private String tvAgreementSavedDirPath;
    /**
     * This is a cached copy of privacy_not_sign_version, reloaded from preferences by sign,
     * refuseSign and isSignLatest.
     */
    private String notSignPrivacyVersion;

    public PrivacyApiImpl(Application application) {
        mApplication = application;
        androidId = DeviceUtil.getAndroidId(mApplication);
        updateLanguage();
        // The result takes the form <external files dir>/privacy/<system language string>; the
        // agreement path below uses "agreement" in place of "privacy".
        tvPrivacySavedDirPath = FileUtil.getExternalFilesDir(mApplication) + File.separator + "privacy"
                + File.separator + LanguageUtil.getSystemLanguageStr(mApplication);
        tvAgreementSavedDirPath = FileUtil.getExternalFilesDir(mApplication) + File.separator + "agreement"
                + File.separator + LanguageUtil.getSystemLanguageStr(mApplication);
    }

    private void updateLanguage() {
        Locale locale = LanguageUtil.getSelectedLocale(Utils.getResContext());
        String localLanguage = locale.toString();
        // The match is on the exact locale string "zh_CN". Other Chinese locales such as zh_TW, or
        // plain zh, fall back to English.
        isChinese = localLanguage.equals(Locale.SIMPLIFIED_CHINESE.toString());
        language = isChinese ? PrivacyModel.LanguageType.Chinese : PrivacyModel.LanguageType.English;
    }

    /**
     * 获取PrivacyApi实例
     *
     * @return PrivacyApi实例
     */
    public static synchronized PrivacyApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(PrivacyApiImpl.class, application, true);
    }

    @Override
    public Observable<PrivacyModel> getLatestVersion() {
        // The observable never completes. Failures reach subscribers as a PrivacyModel built from
        // a message, delivered through onNext rather than onError.
        return Observable.create(emitter -> {
            LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(loginSetting -> {
                    if (loginSetting != null) {
                        httpGetLatestVersion(emitter, loginSetting);
                    } else {
                        HCLog.i(TAG, "loginSetting is null");
                        emitter.onNext(new PrivacyModel("loginSetting is null"));
                    }
                }, throwable -> {
                    emitter.onNext(new PrivacyModel(throwable.toString()));
                });
        });
    }

    private void httpGetLatestVersion(ObservableEmitter<PrivacyModel> emitter, LoginSetting loginSetting) {
        // This endpoint takes its server address and port from the login settings.
        String url = String.format(Locale.ENGLISH, "https://%s:%s/v1/usg/acs/privacy/latestversion",
                loginSetting.getServerAddress(), loginSetting.getServerPort());
        // The query always asks for the mobile privacy statement, regardless of the caller.
        RxHttp.get(url).add("privacyType", PrivacyType.MOBILE_PRIVACY_STATEMENT.getValue()).asString().subscribe(
            (responseStr) -> {
                HCLog.i(TAG, "[httpGetLatestVersion] get response");
                // If the body is not valid JSON, the exception thrown inside this consumer is
                // routed by RxJava to the error consumer below, which emits an error model.
                JSONObject response = new JSONObject(responseStr);
                PrivacyModel privacyModel = new PrivacyModel(response);
                // The model is emitted before the preference saves are queued.
                emitter.onNext(privacyModel);
                // 以下字段用sp来存储
                PreferenceUtils.asyncSave("mjet_preferences", "service_url_ch", privacyModel.getServiceProtocolUrl(),
                    mApplication);
                PreferenceUtils.asyncSave("mjet_preferences", "service_url_en", privacyModel.getServiceProtocolUrlEn(),
                    mApplication);
                PreferenceUtils.asyncSave("mjet_preferences", "privacy_url_ch", privacyModel.getPrivacyFileUrl(),
                    mApplication);
                PreferenceUtils.asyncSave("mjet_preferences", "privacy_url_en", privacyModel.getPrivacyFileUrlEn(),
                    mApplication);
                // This is the server's latest version. sign() later copies it into privacy_version
                // as the signed version.
                PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version", privacyModel.getVersion(),
                    mApplication);
            }, (throwable) -> {
                emitter.onNext(new PrivacyModel(throwable.toString()));
            });
    }

    @Override
    public Observable<String> uploadSignVersion(String version, boolean isSign, PrivacyType privacyType) {
        // Both preferences are read when uploadSignVersion is called, not when the returned
        // observable is subscribed.
        String signVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", mApplication);
        boolean isUpload = PreferenceUtils.read("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        HCLog.i(TAG, "[uploadSignVersion] signVersion" + signVersion);
        HCLog.i(TAG, "[uploadSignVersion] uploadVersion" + version);
        HCLog.i(TAG, "[uploadSignVersion] isUpload:" + isUpload);
        return Observable.create(emitter -> {
            // Nothing is sent when no version has been signed or the current signature is already
            // uploaded.
            if (TextUtils.isEmpty(signVersion) || isUpload) {
                emitter.onNext(null);
                return;
            }
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(contactRequestDepency -> {
                    // Host, port and token come from the contact request dependency rather than
                    // the login settings.
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/acs/privacy/sign",
                        contactRequestDepency.getHost(), contactRequestDepency.getPort());
                    RxHttp.postJson(url).setJsonParams(new JSONObject().put("deviceId", androidId)
                        .put("version", version)
                        .put("acceptSign", isSign)
                        .put("privacyType", privacyType.getValue())
                        .toString())
                        .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                        .addHeader("X-Request-ID", androidId)
                        .addHeader("Accept-Language", language.getLanguage())
                        .addHeader("Content-Type", "application/json")
                        .addHeader("User-Agent", "welink-mobile")
                        .asString()
                        .subscribe(responseStr -> {
                            HCLog.i(TAG, "[uploadSignVersion] succeed.");
                            // The upload flag is set only for a non-null response. After that,
                            // further calls skip the upload until sign or refuseSign resets the
                            // flag.
                            if (responseStr != null) {
                                PreferenceUtils.save("mjet_preferences", "PRIVACY_IS_UPLOAD", true, mApplication);
                            }
                            Foundation.getUTHandle()
                                .addUTUploadPrivacySign(isSign, version, language.getLanguage(), "success");
                            emitter.onNext(responseStr);
                        }, throwable -> {
                            // A failed request is only logged and recorded. The flag stays false,
                            // so the next upload call tries again.
                            HCLog.i(TAG, "[uploadSignVersion] fail " + throwable.toString());
                            Foundation.getUTHandle()
                                .addUTUploadPrivacySign(isSign, version, language.getLanguage(), "fail");
                        });
                }, emitter::onError);
        });

    }

    @Override
    public void sign(boolean needUpload, PrivacyType privacyType) {
        HCLog.i(TAG, "sign accept");
        // The version fetched last becomes the signed one. For example, if getLatestVersion saved
        // "2.0", privacy_version becomes "2.0" and isSignLatest then returns true.
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_version", notSignPrivacyVersion, mApplication);
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_is_sign", true, mApplication);
        // The flag is cleared so that the next uploadSignVersion call actually sends the new
        // signature.
        PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        if (needUpload) {
            uploadSignVersion(notSignPrivacyVersion, true, privacyType).subscribe((result) -> {
                HCLog.i(TAG, "[uploadSignVersion] success.");
            }, (throwable) -> {
                HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString());
            });
        } else {
            HCLog.i(TAG, "not need Upload");
        }
    }

    @Override
    public void refuseSign(boolean needUpload, PrivacyType privacyType) {
        HCLog.i(TAG, "sign refuse");
        // Refusing leaves privacy_version and privacy_is_sign untouched. An upload therefore goes
        // out only if a version was signed earlier; a user who never signed sends nothing.
        PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        if (needUpload) {
            uploadSignVersion(notSignPrivacyVersion, false, privacyType).subscribe((result) -> {
                HCLog.i(TAG, "[uploadSignVersion] success.");
            }, (throwable) -> {
                HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString());
            });
        } else {
            HCLog.i(TAG, "not need Upload");
        }
    }

    @Override
    public String getPrivacyUrl(String defaultValue) {
        // The language is refreshed first, so the key follows the currently selected locale.
        updateLanguage();
        // The default is returned both when the key is missing and when the stored value is empty.
        String url = PreferenceUtils.read("mjet_preferences", isChinese ? "privacy_url_ch" : "privacy_url_en",
            defaultValue, mApplication);
        return StringUtil.isEmpty(url) ? defaultValue : url;
    }

    @Override
    public String getServiceUrl(String defaultValue) {
        updateLanguage();
        String url = PreferenceUtils.read("mjet_preferences", isChinese ? "service_url_ch" : "service_url_en",
            defaultValue, mApplication);
        return StringUtil.isEmpty(url) ? defaultValue : url;
    }

    @Override
    public boolean isSign() {
        // This checks only the flag and ignores versions; isSignLatest compares versions.
        return PreferenceUtils.read("mjet_preferences", "privacy_is_sign", false, mApplication);
    }

    // 判断本地签署的隐私版本是否为最新版本
    @Override
    public boolean isSignLatest() {
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        String signPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", mApplication);
        // If the signed and latest versions are both "2.0", this returns true. Once a fetch stores
        // "3.0" it returns false, and an empty signed version always gives false.
        if (!TextUtils.isEmpty(signPrivacyVersion) && signPrivacyVersion.equals(notSignPrivacyVersion)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Observable<DevicePrivacyModel> getDevicePrivacy(ActivationDeviceType devicePlatformType) {
        return Observable.create(emitter -> {
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(contactRequestDepency -> {
                // A null dependency, or a failure while waiting for it, emits nothing. Only HTTP
                // and JSON errors reach onError.
                if (contactRequestDepency != null) {
                    String url = String.format(Locale.ENGLISH,
                            "https://%s:%s/v1/cts/device/tms/privacystatements/url", contactRequestDepency.getHost(),
                            contactRequestDepency.getPort());
                    RxHttp_NoBodyParam rxHttpNoBodyParam = RxHttp.get(url)
                            .addHeader("X-Request-ID", androidId)
                            .add("privacy_type", 0);
                    if (devicePlatformType == ActivationDeviceType.SMARTROOMS) {
                        rxHttpNoBodyParam.add("platform_type", "MEETING_PLATFORM");
                    }
                    rxHttpNoBodyParam.asString().subscribe(responseStr -> {
                                JSONObject response = new JSONObject(responseStr);
                                // getString throws if a key is missing, and RxJava routes that
                                // exception to emitter::onError.
                                String version = response.getString("version");
                                String ideaHubPrivacyUrl = response.getString("privacy_statement_zh_url");
                                String ideaHubPrivacyUrlEn = response.getString("privacy_statement_en_url");
                                DevicePrivacyModel devicePrivacyModel = new DevicePrivacyModel(version,
                                        ideaHubPrivacyUrl, ideaHubPrivacyUrlEn);
                                emitter.onNext(devicePrivacyModel);

                            },
                            emitter::onError);
                }
            }, throwable -> {
                HCLog.e(TAG, "waitContactRequestDepency exception");
            });
        });
    }

    @Override
    public Observable<String> getTVLatestHtmlPath(PrivacyType privacyType) {
        HCLog.i(TAG, "[getTVLatestHtmlPath] start. privacyType:" + privacyType);
        return Observable.create(emitter -> {
            // The server address and port come from DBConfig rather than the login settings.
            String url = String.format(Locale.ENGLISH, "https://%s:%s/v1/usg/acs/privacy/latestcontent",
                    DBConfig.Default.getInstance().getServerAddress(),
                    DBConfig.Default.getInstance().getServerPort());
            RxHttp.get(url)
                    .add("privacyType", privacyType.getValue())
                    .add("langType", LanguageUtil.getSystemLanguageStr(mApplication))
                    .asString()
                    .subscribe(responseStr -> {
                                JSONObject response = new JSONObject(responseStr);
                                // optString yields empty strings for missing keys instead of
                                // failing. The version is saved under the same
                                // privacy_not_sign_version key the mobile flow uses, so sign()
                                // adopts whichever fetch ran last.
                                String version = response.optString("version");
                                String contentEncoded = response.optString("content");
                                HCLog.i(TAG, "[getTVLatestHtmlPath] get response. version:" + version);
                                // Any type other than TV_PRIVACY_STATEMENT is written as the user
                                // agreement file.
                                if (privacyType == PrivacyType.TV_PRIVACY_STATEMENT) {
                                    // The directory result is only logged; the file is written
                                    // either way.
                                    boolean createDirResult = FileUtil.createOrExistsDir(tvPrivacySavedDirPath);
                                    HCLog.i(TAG, "[getTVLatestHtmlPath] createDirResult:" + createDirResult);
                                    FileUtil.writeStringToFile(tvPrivacySavedDirPath, TV_PRIVACY_FILE_NAME,
                                            Base64Utils.decodeString(contentEncoded));
                                    // The emitted value is the full path of the written HTML file.
                                    emitter.onNext(tvPrivacySavedDirPath + File.separator + TV_PRIVACY_FILE_NAME);
                                } else {
                                    boolean createDirResult = FileUtil.createOrExistsDir(tvAgreementSavedDirPath);
                                    HCLog.i(TAG, "[getTVLatestHtmlPath] createDirResult:" + createDirResult);
                                    FileUtil.writeStringToFile(tvAgreementSavedDirPath, TV_AGREEMENT_FILE_NAME,
                                            Base64Utils.decodeString(contentEncoded));
                                    emitter.onNext(tvAgreementSavedDirPath + File.separator + TV_AGREEMENT_FILE_NAME);
                                }
                                // 以下字段用sp来存储
                                PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version",
                                        version, mApplication);
                            },
                            throwable -> {
                                HCLog.e(TAG, "[getTVLatestHtmlPath] error:" + throwable.toString());
                                // Request errors, and exceptions thrown while handling the
                                // response, are passed on through onError.
                                emitter.onError(throwable);
                           });
        });
    }
}
