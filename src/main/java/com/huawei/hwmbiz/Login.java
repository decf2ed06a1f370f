/*
 * Holds SDK-wide login settings and shared objects in static fields: the push API, the
 * save-login-info and clear-cache-on-logout flags, the server certificate handler, the application
 * context and a cached nickname. Only the certificate handler's getter and setter are
 * synchronized. setSiteType persists its choice through the stored application context, so
 * setApplication must be called before it.
 */
package com.huawei.hwmbiz;

import android.app.Application;

import com.huawei.hwmbiz.dependency.IServerCaHandle;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

/**
 * sdk登录管理类
 */

public class Login {
    private static final String TAG = Login.class.getSimpleName();

    static PushApi pushApi;

    /**
     * 登录后是否保存登录信息，默认保存信息到本地
     * true 保存本地
     */
    private static boolean sSaveLoginInfo = true;

    /**
     * 注销时是否清理缓存信息，默认清理
     * true 清除缓存
     */
    private static boolean sReleaseCacheWhileLogout = true;

    static IServerCaHandle serverCaHandle;

    static Application application;

    /**
     * Volatile, so a nickname set on one thread is visible to readers on other threads without
     * locking.
     */
    static volatile String cacheSelfNickname;

    public static PushApi getPushApi() {
        return pushApi;
    }

    public static void setPushApi(PushApi pushApi) {
        Login.pushApi = pushApi;
    }

    /**
     * 登录后是否保存登录信息，默认保存信息到本地
     *
     * @return 是否保存信息到本地
     */
    public static boolean isSaveLoginInfo() {
        return sSaveLoginInfo;
    }

    /**
     * 登录后是否保存登录信息
     *
     * @param isSaveLoginInfo true-保存信息到本地，false-不保存信息到本地
     */
    public static void setSaveLoginInfo(boolean isSaveLoginInfo) {
        Login.sSaveLoginInfo = isSaveLoginInfo;
    }

    /**
     * 注销时是否清理缓存信息，默认为true，清理缓存信息
     *
     * @param releaseCache true-清理缓存
     */
    public static void setReleaseCacheWhileLogout(boolean releaseCache) {
        Login.sReleaseCacheWhileLogout = releaseCache;
    }

    /**
     * 注销时是否清理缓存信息，默认清理缓存信息
     *
     * @return true-清理缓存信息,false-不清理缓存信息
     */
    public static boolean isReleaseCacheWhileLogout() {
        return sReleaseCacheWhileLogout;
    }

    /**
     * 获取服务器证书处理类，未设置时返回默认实现：校验服务器证书，不指定CA目录。
     *
     * @return 服务器证书处理类
     */
    public static synchronized IServerCaHandle getServerCaHandle() {
        // Lazily creates a default handler whose isVerified returns true and whose getCaPath
        // returns null. Later calls return that same instance until setServerCaHandle replaces it.
        // Setting null makes the next call create a new default.
        if (serverCaHandle == null) {
            serverCaHandle = new IServerCaHandle() {
                @Override
                public boolean isVerified() {
                    return true;
                }

                @Override
                public String getCaPath() {
                    return null;
                }
            };
        }

        return serverCaHandle;
    }

    /**
     * 设置证书处理类 打开HTTPS 进行双向认证时 需要提供。
     *
     * @param serverCaHandle 证书处理类
     */
    public static synchronized void setServerCaHandle(IServerCaHandle serverCaHandle) {
        Login.serverCaHandle = serverCaHandle;
    }

    /**
     * 获取应用上下文。
     *
     * @return 应用上下文
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * 保存应用上下文。
     *
     * @param application 应用上下文
     */
    public static void setApplication(Application application) {
        Login.application = application;
    }

    /**
     * 获取缓存的自己的昵称。
     *
     * @return 缓存的昵称
     */
    public static String getCacheSelfNickname() {
        return cacheSelfNickname;
    }

    public static void setCacheSelfNickname(String nickname) {
        cacheSelfNickname = nickname;
    }

    /**
     * 切换站点类型：SiteType.CLOUD 或 SiteType.DOMESTIC
     */
    public static void setSiteType(SiteType siteType) {
        if (siteType != null) {
            HCLog.i(TAG, "setSiteType: " + siteType.getDescription());
            // Saves the description string under key "app_edition" in preference file
            // "mjet_preferences". It uses whatever context setApplication stored.
            PreferenceUtils.save("mjet_preferences", "app_edition", siteType.getDescription(), getApplication());
        } else {
            // A null site type only logs a warning and leaves any saved value unchanged.
            HCLog.w(TAG, "siteType is null.");
        }
    }
}
