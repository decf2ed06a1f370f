/*
 * Holds the service protocol and privacy file links in Chinese and English variants, along with a
 * version. It is built either from a JSON object or from an error message alone. The two paths
 * leave the fields in different states, so callers can check whether the error message is null to
 * tell which one produced the instance. LanguageType supplies locale tags whose toString gives the
 * tag.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONObject;

public class PrivacyModel {
    private static final String TAG = PrivacyModel.class.getSimpleName();

    private String serviceProtocolUrl;
    private String serviceProtocolUrlEn;

    private String privacyFileUrl;
    private String privacyFileUrlEn;

    private String errorMsg;

    private String version;

    public enum LanguageType {

        Chinese("zh-CN"), English("en-US");

        private String language;

        public String getLanguage() {
            return this.language;
        }

        LanguageType(String language) {
            this.language = language;
        }

        /**
         * No constant uses this constructor; one that did would have a null language, so toString
         * would return null.
         */
        LanguageType() {
        }

        @Override
        public String toString() {
            return language;
        }
    }

    public PrivacyModel() {
    }

    /**
     * optString returns "" for absent keys, so a missing key yields an empty URL or version rather
     * than null. The jsonObject itself must be non-null, otherwise the first call throws.
     */
    public PrivacyModel(JSONObject jsonObject) {
        setVersion(jsonObject.optString("version"));
        HCLog.i(TAG, "getLatestVersion" + version);
        setServiceProtocolUrl(jsonObject.optString("serviceProtocolUrl"));
        setServiceProtocolUrlEn(jsonObject.optString("serviceProtocolUrlEn"));
        setPrivacyFileUrl(jsonObject.optString("privacyFileUrl"));
        setPrivacyFileUrlEn(jsonObject.optString("privacyFileUrlEn"));
    }

    /**
     * Leaves version and all four URLs null, which is how an error instance differs from a parsed
     * one.
     */
    public PrivacyModel(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getServiceProtocolUrl() {
        return serviceProtocolUrl;
    }

    public void setServiceProtocolUrl(String serviceProtocolUrl) {
        this.serviceProtocolUrl = serviceProtocolUrl;
    }

    public String getServiceProtocolUrlEn() {
        return serviceProtocolUrlEn;
    }

    public void setServiceProtocolUrlEn(String serviceProtocolUrlEn) {
        this.serviceProtocolUrlEn = serviceProtocolUrlEn;
    }

    public String getPrivacyFileUrl() {
        return privacyFileUrl;
    }

    public void setPrivacyFileUrl(String privacyFileUrl) {
        this.privacyFileUrl = privacyFileUrl;
    }

    public String getPrivacyFileUrlEn() {
        return privacyFileUrlEn;
    }

    public void setPrivacyFileUrlEn(String privacyFileUrlEn) {
        this.privacyFileUrlEn = privacyFileUrlEn;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
