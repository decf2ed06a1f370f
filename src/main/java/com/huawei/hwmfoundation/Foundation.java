/*
 * Holds process-wide static references to the injected service handlers, plus the app id, version
 * and OS name, so other modules fetch their collaborators through static getters instead of
 * building them. init must run first: it assigns every handler in one call and substitutes the
 * HWForegroundServiceManager singleton when no foreground-service handler is passed. The getters
 * for the API client, file provider, permission and foreground-service handlers throw
 * IllegalStateException while their field is null, while the other getters just return null. The
 * logger, thread-pool and Java logger handlers can be swapped later through setters, and none of
 * these fields is synchronized.
 */
package com.huawei.hwmfoundation;

import com.huawei.hwmfoundation.depency.ICrashReportHandle;
import com.huawei.hwmfoundation.depency.IFileProvider;
import com.huawei.hwmfoundation.depency.IForegroundServiceHandle;
import com.huawei.hwmfoundation.depency.IHuaweiApiClientHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IPermissionHandle;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;

/**
 * 此类集中管理了模块或者服务所需要的依赖类，使用前必须先调用{@link #init}注入依赖，否则部分获取方法会抛出异常。
 * 依赖类如下：
 * (1)崩溃回调处理类：ICrashReportHandle <br>
 * (2)全局的Log打印类：ILoggerHandle <br>
 * (3)子线程调度策略类：IThreadpoolHandle <br>
 * (4)华为API客户端处理类： IHuaweiApiClientHandle <br>
 * (5)文件路径处理类：IFileProvider <br>
 * (6)权限检测类：IPermissionHandle <br>
 * (7)Java日志输出类：IJavaLoggerHandler <br>
 * (8)前台服务处理类：IForegroundServiceHandle <br>
 * (9)数据打点类：IUTHandle <br>
 */
public class Foundation {

    // 异常上报的处理类
    static ICrashReportHandle crashReportHandle;
    // 打印日志的处理类
    static ILoggerHandle loggerHandle;
    // 子线程调度的处理类
    static IThreadpoolHandle threadpoolHandle;
    // 华为API客户端的相关处理类
    static IHuaweiApiClientHandle huaweiApiClientHandle;
    // 路径相关的处理类
    static IFileProvider fileProvider;
    // 权限相关处理类
    static IPermissionHandle permissionHandle;
    // Java层日志相关处理类
    static IJavaLoggerHandler javaLoggerHandler;
    // 前台服务相关处理类
    static IForegroundServiceHandle foregroundServiceHandle;
    // UT相关上报处理类
    static IUTHandle utHandle;

    /**
     * These descriptive strings are set only through their setters, never by init, and stay null
     * until set.
     */
    private static String oSName;
    private static String version;
    static String appid;

    /**
     * 初始化所有依赖类
     *
     * @param crashReportHandle       异常上报的处理类
     * @param loggerHandle            打印日志的处理类
     * @param threadpoolHandle        子线程调度的处理类
     * @param huaweiApiClientHandle   华为API客户端的相关处理类
     * @param fileProvider            路径相关的处理类
     * @param permissionHandle        权限相关处理类
     * @param javaLoggerHandler       Java层日志相关处理类
     * @param foregroundServiceHandle 前台服务相关处理类（Nullable）
     * @param utHandle                UT相关上报处理类
     */
    public static void init(ICrashReportHandle crashReportHandle,
                            ILoggerHandle loggerHandle,
                            IThreadpoolHandle threadpoolHandle,
                            IHuaweiApiClientHandle huaweiApiClientHandle,
                            IFileProvider fileProvider,
                            IPermissionHandle permissionHandle,
                            IJavaLoggerHandler javaLoggerHandler,
                            IForegroundServiceHandle foregroundServiceHandle,
                            IUTHandle utHandle) {

        // Each parameter is stored as given, so a null argument leaves the matching getter
        // returning null or throwing, and a second init call overwrites every handler.
        Foundation.crashReportHandle = crashReportHandle;
        Foundation.loggerHandle = loggerHandle;
        Foundation.threadpoolHandle = threadpoolHandle;
        Foundation.huaweiApiClientHandle = huaweiApiClientHandle;
        Foundation.fileProvider = fileProvider;
        Foundation.permissionHandle = permissionHandle;
        Foundation.javaLoggerHandler = javaLoggerHandler;
        // A null argument falls back to the HWForegroundServiceManager singleton, so after init
        // getForegroundServiceHandle returns that instance instead of throwing.
        Foundation.foregroundServiceHandle = foregroundServiceHandle == null ? HWForegroundServiceManager.getInstance() : foregroundServiceHandle;
        Foundation.utHandle = utHandle;
    }

    /**
     * Returns the stored handler without a check, so a caller before init receives null.
     */
    public static ICrashReportHandle getCrashReporter() {
        return crashReportHandle;
    }

    /**
     * @see ILoggerHandle
     */
    public static ILoggerHandle getLogger() {
        return loggerHandle;
    }

    /**
     * Writes the same field as setLoggerHandle, so getLogger and getLoggerHandle both see
     * whichever setter ran last.
     */
    public static void setLogger(ILoggerHandle logger) {
        Foundation.loggerHandle = logger;
    }

    /**
     * @see IThreadpoolHandle
     */
    public static IThreadpoolHandle getThreadHandle() {
        return threadpoolHandle;
    }

    /**
     * AbsCache reads this handle each time one of its load pipelines is subscribed, so a
     * replacement affects later loads.
     */
    public static void setThreadHandle(IThreadpoolHandle threadHandle) {
        threadpoolHandle = threadHandle;
    }

    /**
     * @see IHuaweiApiClientHandle
     */
    public static IHuaweiApiClientHandle getHuaweiApiClientHandle() {

        // Fails fast instead of returning null; the same guard protects the file provider,
        // permission and foreground-service getters.
        if (huaweiApiClientHandle == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject huaweiApiClientHandle");
        }
        return huaweiApiClientHandle;
    }

    /**
     * @see IFileProvider
     */
    public static IFileProvider getFileProvider() {

        if (fileProvider == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject fileProvider");
        }
        return fileProvider;
    }

    /**
     * @see IPermissionHandle
     */
    public static IPermissionHandle getPermissionHandle() {

        if (permissionHandle == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject permissionHandle");
        }
        return permissionHandle;
    }

    public static IJavaLoggerHandler getJavaLoggerHandler() {
        return Foundation.javaLoggerHandler;
    }

    public static void setJavaLoggerHandler(IJavaLoggerHandler javaLoggerHandler) {
        Foundation.javaLoggerHandler = javaLoggerHandler;
    }

    /**
     *
     * @return 如果调用{@link #init(ICrashReportHandle, ILoggerHandle, IThreadpoolHandle, IHuaweiApiClientHandle, IFileProvider, IPermissionHandle, IJavaLoggerHandler, IForegroundServiceHandle, IUTHandle)}时此项传入了null,则返回
     *          {@link HWForegroundServiceManager}的实例
     */
    public static IForegroundServiceHandle getForegroundServiceHandle() {

        // Because init replaces a null argument with the manager instance, this throws only when
        // no non-null value has been stored yet.
        if (foregroundServiceHandle == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject foregroundServiceHandle");
        }
        return foregroundServiceHandle;
    }

    public static ILoggerHandle getLoggerHandle() {
        return loggerHandle;
    }

    public static void setLoggerHandle(ILoggerHandle loggerHandle) {
        Foundation.loggerHandle = loggerHandle;
    }

    /**
     * Not guarded like the API client getter, so it returns null before init or when init received
     * null.
     */
    public static IUTHandle getUTHandle() {
        return Foundation.utHandle;
    }

    /**
     * appid is package-visible, so classes in this package can also read or write it directly.
     */
    public static String getAppid() {
        return appid;
    }

    public static void setAppid(String appid) {
        Foundation.appid = appid;
    }

    // 版本号
    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        Foundation.version = version;
    }

    // 操作系统名称
    public static String getOSName() {
        return oSName;
    }

    /**
     * This is the only place in this class that writes the value returned by getOSName.
     */
    public static void setoSName(String oSName) {
        Foundation.oSName = oSName;
    }
}
