/*
 * Sets up the application process and exposes static getters and setters for session and studio
 * values persisted through SPUtils. attachBaseContext runs first and installs MultiDex before
 * PgyUtils. onCreate then publishes the static context and spUtils, initialises HWMSdk, installs
 * CrashHandler as the default uncaught exception handler, and initialises HttpUtil and BuglyUtils.
 * Every static accessor relies on spUtils, so none of them may be called before onCreate has run.
 * loginOut clears the session keys and sends the user back to LoginActivity.
 */
package com.zalrelio.rd.taoyuan;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.OpenSDKConfig;
import com.jalrovik.sdk.sample.XYApplication;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.ui.login.LoginActivity;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.utils.ActivityUtils;
import com.zalrelio.rd.taoyuan.utils.BuglyUtils;
import com.zalrelio.rd.taoyuan.utils.CrashHandler;
import com.zalrelio.rd.taoyuan.utils.JsonUtil;
import com.zalrelio.rd.taoyuan.utils.PgyUtils;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

public class MyApplication extends XYApplication {
    /**
     * Set to this application in onCreate; because it is the application context, loginOut can
     * later use it to start the login screen outside any activity.
     */
    public static Context context;
    public static SPUtils spUtils;

    // 主线程Handler
    public static Handler mainHandler = new Handler();

    /**
     * 保存工作室信息
     */
    public static void setStudioInfo(StudioInfo studioInfo) {
        // Stored as one JSON string under "studioinfo" and read back by getStudioInfo.
        spUtils.put("studioinfo", JsonUtil.toJson(studioInfo));
    }

    public static void setStudioPassword(String managePassword) {
        spUtils.put("managePassword", managePassword);
    }
    public static String getStudioPassword() {
        // A missing key reads as an empty string here, unlike getStudioId, getToken and the other
        // getters that use the one-argument getString.
        return spUtils.getString("managePassword","");
    }

    public static void setStudioAccountNumber(String manageAccountNumber) {
        spUtils.put("manageAccountNumber", manageAccountNumber);
    }

    public static String getStudioAccountNumber() {
        return spUtils.getString("manageAccountNumber","");
    }

    public static void setStudioToken(String usertoken) {
        spUtils.put("userToken", usertoken);
    }

    public static String getStudioToken() {
        return spUtils.getString("userToken","");
    }

    public static void setStudioId(String studioID) {
        spUtils.put("studioId", studioID);
    }

    public static String getStudioId() {
        return spUtils.getString("studioId");
    }

    public static StudioInfo getStudioInfo() {
        String studioJson = spUtils.getString("studioinfo");
        // With no saved JSON this returns a fresh StudioInfo instead of null, so callers on this
        // path need no null check.
        if (TextUtils.isEmpty(studioJson))
            return new StudioInfo();

        return JsonUtil.parseJsonToBean(studioJson, StudioInfo.class);
    }

    public static void setToken(String token) {
        spUtils.put("token", token);
    }

    public static String getToken() {
        return spUtils.getString("token");
    }

    public static void setAreaId(String areaId) {
        spUtils.put("areaId", areaId);
    }

    public static String getAreaId() {
        return spUtils.getString("areaId");
    }

    public static void setUserId(String userId) {
        spUtils.put("userId", userId);
    }

    public static String getUserId_2() {
        return spUtils.getString("userId");
    }

    public static void setMobile(String mobile) {
        spUtils.put("mobile", mobile);
    }

    public static String getMobile() {
        return spUtils.getString("mobile");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Assigned before any other initialisation so that code run from here on can use the
        // static accessors.
        spUtils = SPUtils.getInstance();
        initHW();
        //崩溃日志处理类
        CrashHandler.getInstance().init(this);
        // Registered only after init, so the handler is already configured before it can receive a
        // crash.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        // Takes the static context, which is why context is assigned first.
        HttpUtil.init(context);
        BuglyUtils.init(this);
    }

    private void initHW() {
        // 应用标识 appid
        OpenSDKConfig openSdkConfig = new OpenSDKConfig(this).setAppId("YOUR_HWM_APP_ID");
        HWMSdk.init(this, openSdkConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded before
        // PgyUtils or any later code touches them.
        MultiDex.install(this);
        PgyUtils.initPgyerSDK(this);
    }

    /**
     * Only userToken and studioId are removed; token, userId, mobile, the stored account number,
     * the password and the studio info all remain. Open activities are cleared before the login
     * screen is started from the application context.
     */
    public static void loginOut() {
        spUtils.remove("userToken");
        spUtils.remove("studioId");
        ActivityUtils.removeAllActivity();
        LoginActivity.start(context);
    }
}
