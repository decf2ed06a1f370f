/*
 * Keeps process-wide SDK state in static fields: the Application, the BizSdkConfig, the open API
 * bridge and a relogin flag. It also hands out feature APIs obtained from ApiFactory. One of the
 * two init overloads must run first, since it stores the Application that most getters pass to
 * ApiFactory and wires crash reporting, hook dispatchers, the push API and the private-config
 * database. Every method except isReloginWhileLaunchInConfMain synchronizes on the class, so init
 * and the getters do not interleave.
 */
package com.huawei.hwmbiz;

import android.app.Application;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.api.ExternalContactInfoApi;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.contact.api.MobilePhoneApi;
import com.huawei.hwmbiz.contact.api.MyAccountInfoApi;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.MobilePhoneImpl;
import com.huawei.hwmbiz.contact.api.impl.MyAccountInfoImpl;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.impl.FeedbackApiImpl;
import com.huawei.hwmbiz.login.LoginInfoApi;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.api.LoginApiV2;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.api.impl.CtdConfigImpl;
import com.huawei.hwmbiz.login.api.impl.LoginApiImpl;
import com.huawei.hwmbiz.login.api.impl.PrivacyApiImpl;
import com.huawei.hwmbiz.login.impl.LoginInfoImpl;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmbiz.report.ReportApi;
import com.huawei.hwmbiz.report.impl.ReportApiImpl;
import com.huawei.hwmbiz.setting.Setting;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmbiz.setting.db.impl.DBPrivateConfigImpl;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.ApiHookDispatcher;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.uihook.UiHookDispatcher;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;
import com.huawei.hwmlogger.HCLog;

public class HWMBizSdk {
    /**
     * Log tag used by getLoginApiV2.
     */
    private static final String TAG = HWMBizSdk.class.getSimpleName();

    /**
     * Snapshot of the config flag taken by the config-based init; stays false until then and is
     * not touched by the other overload.
     */
    private static boolean sReloginWhileLaunchInConfMain = false;
    private static Application sApplication;
    /**
     * Read by every Biz listener on each event; null until the config-based init or
     * setBizSdkConfig stores one, which makes the listeners ignore events.
     */
    private static BizSdkConfig bizSdkConfig;
    /**
     * Set by the config-based init even when null is passed, and returned as stored by
     * getBizOpenApi.
     */
    private static IBizOpenApi sBizOpenApi;

    /**
     * 初始化 SDK 定制配置
     *
     * @param application application
     * @param config      配置内容
     * @param bizOpenApi Biz 调用 OpenSDK api 接口类
     */
    public synchronized static void init(Application application, BizSdkConfig config, IBizOpenApi bizOpenApi) {
        // Both are required; if either is null the call returns before any state changes, so a
        // previously stored application, config and open API remain.
        if (application == null || config == null) {
            return;
        }
        sApplication = application;
        sBizOpenApi = bizOpenApi;

        TupHelper.getInstance().init(application);
        DBConfig.setApplication(application);
        bizSdkConfig = config;
        // The feedback flag is copied into TupConfig here only; later setNeedFeedback calls on the
        // config do not reach it.
        TupConfig.setNeedFeedback(config.isNeedFeedback());
        sReloginWhileLaunchInConfMain = bizSdkConfig.isReloginWhileLaunchInConfMain();
        // Crash reporting starts only when Foundation has a reporter.
        if (Foundation.getCrashReporter() != null) {
            Foundation.getCrashReporter().initCrashReport();
        }
        // Hook listeners, push API and private-config database are wired from the config once;
        // replacing the config through setBizSdkConfig does not repeat this.
        UiHookDispatcher.addHookListener(bizSdkConfig.getUiHookListener());
        ApiHookDispatcher.addHookListener(bizSdkConfig.getApiHookListener());
        Login.setPushApi(bizSdkConfig.getPushApi());
        Setting.setDbPrivateConfigApi(DBPrivateConfigImpl.getInstance(application));
    }

    /**
     * 初始化 SDK 定制配置（除业务回调通知部分）
     *
     * @param application   application
     * @param uiHookListener ui 层拦截器
     * @param apiHookListener api 拦截器
     * @param pushApi 推送功能封装
     * @param isSaveLoginInfo 是否保存登录信息
     * @param isReleaseCacheWhileLogout 注销时是否释放缓存
     */
    public synchronized static void init(Application application, UiHookListener uiHookListener,
            ApiHookListener apiHookListener, PushApi pushApi, boolean isSaveLoginInfo,
                                         boolean isReleaseCacheWhileLogout) {
        // This overload has no null checks and sets neither the config nor the open API, so the
        // listeners stay inactive until setBizSdkConfig is called; instead it passes the
        // save-login and release-cache flags to Login.
        sApplication = application;

        TupHelper.getInstance().init(application);
        DBConfig.setApplication(application);

        if (Foundation.getCrashReporter() != null) {
            Foundation.getCrashReporter().initCrashReport();
        }
        UiHookDispatcher.addHookListener(uiHookListener);
        ApiHookDispatcher.addHookListener(apiHookListener);
        Login.setPushApi(pushApi);
        Login.setSaveLoginInfo(isSaveLoginInfo);
        Login.setReleaseCacheWhileLogout(isReleaseCacheWhileLogout);
        Setting.setDbPrivateConfigApi(DBPrivateConfigImpl.getInstance(application));
    }

    /**
     * 获取 Application
     *
     * @return Application
     */
    public synchronized static Application getApplication() {
        // Null until an init stores it; the config-based init ignores a null application, while
        // the other overload stores it as given.
        return sApplication;
    }

    public static synchronized BizSdkConfig getBizSdkConfig() {
        return bizSdkConfig;
    }

    /**
     * Only swaps the object the listeners read; it registers no hooks and leaves the relogin
     * snapshot unchanged.
     */
    public static synchronized void setBizSdkConfig(BizSdkConfig bizSdkConfig) {
        HWMBizSdk.bizSdkConfig = bizSdkConfig;
    }

    // 获取 PublicConfigApi
    public synchronized static PublicConfigImpl getPublicConfigApi() {
        // Most getters pass sApplication, so before either init has stored one they hand
        // ApiFactory a null application.
        return ApiFactory.getInstance().getApiInstance(
                PublicConfigImpl.class, sApplication, false);
    }

    // 获取 PrivateConfigApi
    public synchronized static PrivateConfigApi getPrivateConfigApi() {
        // The only getter that uses getApiReleasableInstance instead of getApiInstance.
        return ApiFactory.getInstance().getApiReleasableInstance(
                PrivateConfigImpl.class, sApplication, false);
    }

    // 获取 ConfSysDaoApi
    public synchronized static ConfSysDaoApi getConfSysDaoApi() {
        return ApiFactory.getInstance().getApiInstance(
                ConfSysDaoImpl.class, sApplication, false);
    }

    // 获取 LoginInfoApi
    public synchronized static LoginInfoApi getLoginInfoApi() {
        return ApiFactory.getInstance().getApiInstance(LoginInfoImpl.class, sApplication, true);
    }

    // 获取 LoginApi
    public synchronized static LoginApiV2 getLoginApiV2() {
        // Logs the stored application on each call, so a null in the log shows no application has
        // been set yet.
        HCLog.e(TAG, " getLoginApi sApplication: " + sApplication);
        return ApiFactory.getInstance().getApiInstance(LoginApiImpl.class, sApplication, true);
    }

    // 获取 CtdConfigApi
    public synchronized static CtdConfigApi getCtdConfigApi() {
        return ApiFactory.getInstance().getApiInstance(CtdConfigImpl.class, sApplication, true);
    }

    // 获取 CorporateContactInfo
    public synchronized static CorporateContactInfoApi getCorporateContactInfoApi() {
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoImpl.class, sApplication,
                true);
    }

    // 获取 ExternalContactInfo
    public synchronized static ExternalContactInfoApi getExternalContactInfoApi() {
        return ApiFactory.getInstance().getApiInstance(ExternalContactInfoImpl.class, sApplication,
                true);
    }

    // 获取 MobilePhoneApi
    public synchronized static MobilePhoneApi getMobilePhoneApi() {
        return ApiFactory.getInstance().getApiInstance(MobilePhoneImpl.class, sApplication,
                true);
    }

    // 获取 HeadPortraitInfoApi
    public synchronized static HeadPortraitInfoApi getHeadPortraitInfoApi() {
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoImpl.class, sApplication,
                true);
    }

    // 获取 FeedbackApi
    public synchronized static FeedbackApi getFeedbackApi() {
        return ApiFactory.getInstance().getApiInstance(FeedbackApiImpl.class, sApplication, true);
    }

    public synchronized static UsgConfigApi getUsgConfigApi() {
        return ApiFactory.getInstance().getApiInstance(UsgConfigImpl.class, sApplication, false);
    }

    public synchronized static IBizOpenApi getBizOpenApi() {
        return sBizOpenApi;
    }

    /**
     * Reads the snapshot taken at init rather than the current config, and without the class lock.
     */
    public static boolean isReloginWhileLaunchInConfMain() {
        return sReloginWhileLaunchInConfMain;
    }

    public synchronized static PrivacyApi getPrivacyApi() {
        return ApiFactory.getInstance().getApiInstance(PrivacyApiImpl.class, sApplication, true);
    }

    // 获取 MyAccountInfoApi
    public synchronized static MyAccountInfoApi getMyAccountInfoApi() {
        return ApiFactory.getInstance().getApiInstance(MyAccountInfoImpl.class, sApplication, true);
    }

    public synchronized static ReportApi getReportApi() {
        // The only getter that passes no application to ApiFactory.
        return ApiFactory.getInstance().getApiInstance(ReportApiImpl.class, false);
    }
}
