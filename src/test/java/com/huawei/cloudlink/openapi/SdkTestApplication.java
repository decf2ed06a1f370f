package com.huawei.cloudlink.openapi;

import android.app.Application;

import com.huawei.hwmbiz.dependency.IServerCaHandle;

import meetingrest.MeetingRestServer;

/**
 * Starts the meeting SDK the way the station app's Application does, checking the meeting server's
 * certificate against the folder of the REST replacement's own.
 */
public class SdkTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The REST replacement must already be running when the app starts, since its certificate
        // folder is read once here and handed to the SDK at init.
        String certDir = MeetingRestServer.running().getCertDir();
        HWMSdk.init(this, new OpenSDKConfig(this).setAppId("test-app-id").setServerCaHandle(new IServerCaHandle() {
            @Override
            public boolean isVerified() {
                return true;
            }

            @Override
            public String getCaPath() {
                return certDir;
            }
        }));
    }
}
