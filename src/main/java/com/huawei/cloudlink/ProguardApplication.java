/*
 * Application subclass that, after the platform's own onCreate, initialises the SDK with itself
 * and a null second argument.
 */
package com.huawei.cloudlink;

import android.app.Application;

import com.huawei.cloudlink.openapi.HWMSdk;

public class ProguardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HWMSdk.init(this, null);
    }
}
