package com.huawei.hwmsdk.model.param;

/**
 * 应用程序信息
 */
public class AppInfoParam {
    /**
     * Every path and the appId default to null until set. No separators or trailing slashes are
     * added or checked.
     */
    private String userDataFolderPath;
    private String logFolderPath;
    private String ringFolderPath;
    private String defaultAvatarFilePath;
    private String appId;

    /**
     * 设置用户数据文件夹路径
     * @param userDataFolderPath 文件存放路径
     * @return AppInfoParam
     */
    public AppInfoParam setUserDataFolderPath(String userDataFolderPath) {
        // The string is stored as given. Nothing here creates the folder or checks that it can be
        // written.
        this.userDataFolderPath = userDataFolderPath;
        return this;
    }

    /**
     * 返回用户数据文件夹路径
     * @return userDataFolderPath
     */
    public String getUserDataFolderPath() {
        return userDataFolderPath;
    }

    /**
     * 设置日志存放路径
     * @param logFolderPath 日志文件存放路径
     * @return AppInfoParam
     */
    public AppInfoParam setLogFolderPath(String logFolderPath) {
        this.logFolderPath = logFolderPath;
        return this;
    }

    /**
     * 返回日志存放路径
     * @return logFolderPath
     */
    public String getLogFolderPath() {
        return logFolderPath;
    }

    /**
     * 设置铃声文件夹路径
     * @param ringFolderPath 铃声文件夹路径
     * @return AppInfoParam
     */
    public AppInfoParam setRingFolderPath(String ringFolderPath) {
        this.ringFolderPath = ringFolderPath;
        return this;
    }

    /**
     * 返回铃声文件夹路径
     * @return ringFolderPath
     */
    public String getRingFolderPath() {
        return ringFolderPath;
    }

    /**
     * 设置头像文件路径
     * @param defaultAvatarFilePath 头像文件路径
     * @return AppInfoParam
     */
    public AppInfoParam setDefaultAvatarFilePath(String defaultAvatarFilePath) {
        // This holds a file path, unlike the three folder paths above. It is kept as given.
        this.defaultAvatarFilePath = defaultAvatarFilePath;
        return this;
    }

    /**
     * 返回头像文件路径
     * @return defaultAvatarFilePath
     */
    public String getDefaultAvatarFilePath() {
        return defaultAvatarFilePath;
    }

    /**
     * 设置应用ID
     * @param appId 应用ID
     * @return AppInfoParam
     */
    public AppInfoParam setAppId(String appId) {
        // The appId is stored as given. Null or empty values are not rejected here.
        this.appId = appId;
        return this;
    }

    /**
     * 返回应用ID
     * @return appId
     */
    public String getAppId() {
        return appId;
    }
}
