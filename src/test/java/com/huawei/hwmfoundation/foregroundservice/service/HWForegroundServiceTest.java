/*
 * Registers a recording listener with the shared HWForegroundServiceManager and drives
 * HWForegroundService through create, start and destroy under Robolectric. It then checks that the
 * listener saw those three steps in that order. The listener is removed after each test because
 * the manager is reached through getInstance, so its listener list is not rebuilt with each test
 * instance.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The foreground service passes each step of its life on to the registered status listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HWForegroundServiceTest {
    /**
     * The listener appends here in call order, so the final assertion checks the order of the
     * calls as well as their content.
     */
    private final List<String> calls = new ArrayList<>();

    private final IServiceStatusListener listener = new IServiceStatusListener() {
        @Override
        public void onCreate() {
            calls.add("create");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            calls.add("start " + startId);
            return 0;
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
        }
    };

    @After
    public void removeListener() {
        HWForegroundServiceManager.getInstance().removeListener(listener);
    }

    @Test
    public void listenersHearCreateStartAndDestroy() {
        HWForegroundServiceManager.getInstance().addStatusChangeListener(listener);

        // startCommand(0, 1) passes flags 0 and startId 1, which the listener records as "start
        // 1".
        Robolectric.buildService(HWForegroundService.class).create().startCommand(0, 1).destroy();

        assertEquals(List.of("create", "start 1", "destroy"), calls);
    }
}
