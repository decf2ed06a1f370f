/*
 * Callbacks that the foreground service forwards its onCreate, onStartCommand and onDestroy events
 * to.
 */
package com.huawei.hwmfoundation.foregroundservice.listener;

import android.content.Intent;

public interface IServiceStatusListener {

    void onCreate();

    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

}
