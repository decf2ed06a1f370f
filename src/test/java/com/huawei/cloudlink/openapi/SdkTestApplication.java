package com.huawei.cloudlink.openapi;

import android.app.Application;

/**
 * Starts the meeting SDK the way the station app's Application does.
 */
public class SdkTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HWMSdk.init(this, new OpenSDKConfig(this).setAppId("test-app-id"));
    }
}
