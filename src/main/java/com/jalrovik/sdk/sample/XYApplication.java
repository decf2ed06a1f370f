/*
 * Sets up app-wide state when the process starts: it keeps the application as a static context,
 * initializes the image loader, then builds settings for the video SDK and initializes it. The SDK
 * is initialized only when the current process's name equals the package name, so other processes
 * of the app skip it. The init callbacks are empty, so success and failure are not acted on.
 */
package com.jalrovik.sdk.sample;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKInitCallBack;
import com.ainemo.sdk.otf.Settings;
import com.jalrovik.sdk.sample.share.imageselector.ImageLoader;

import java.util.List;

public class XYApplication extends Application {

    private static final String EXT_ID = "YOUR_EXT_ID";

    /**
     * Joins host and port into one address, for example "cloud.jalrovik.com" + ":" + "443" gives
     * "cloud.jalrovik.com:443".
     */
    private static final String HTTPS_SPLIT = ":";
    private static final boolean NEED_SPEAKER = true;


    /**
     * Assigned in onCreate, so it is null until the Application has been created.
     */
    private static Context context;

    //公有云地址为：cloud.jalrovik.com
    private static String HTTPS_ADDRESS = "cloud.jalrovik.com";

    //默认https端口
    private static String HTTPS_PORT = "443";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initXY runs so that getContext already returns a value while the SDK is being
        // initialized.
        context = this;
        //图片加载类
        ImageLoader.getInstance().init(this);
        initXY();
    }

    private void initXY() {
        //初始化相关参数
        Settings settings = new Settings(EXT_ID);
        //设置云地址
        settings.setPrivateCloudAddress(HTTPS_ADDRESS + HTTPS_SPLIT + HTTPS_PORT);
        //打开扬声器
        settings.setUiNeedSpeakers(NEED_SPEAKER);
        //设置最高分辨率
        settings.setVideoMaxResolutionTx("1280_720");
        //设置默认摄像头
        settings.setDefaultCameraId(1);
        //打开调试模式
        settings.setDebug(true);
        //开启日志打印功能
        settings.setEnableLog(true);
        //获取当前进程名
        int pId = android.os.Process.myPid();
        // Stays empty if no running process has this pid, and then the package-name check below
        // fails and the SDK is not initialized.
        String processName = "";
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pId) {
                processName = appProcess.processName;
                break;
            }
        }
        //只在主进程中初始化SDK
        if (processName.equals(getPackageName())) {
            NemoSDK nemoSDK = NemoSDK.getInstance();
            //初始化
            nemoSDK.init(this, settings, new NemoSDKInitCallBack() {
                @Override
                public void nemoSdkInitSuccess() {
                    //初始化成功

                }

                @Override
                public void nemoSdkInitFail(int i) {
                    //初始化失败


                }
            });

        }
    }

    /**
     * Returns null if called before onCreate.
     */
    public static Context getContext() {
        return context;
    }

}
