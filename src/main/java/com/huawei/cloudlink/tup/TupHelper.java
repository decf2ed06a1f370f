/*
 * Lazily created singleton that keeps the Application passed to init and a separate init flag, so
 * code without a Context, such as TupManager.resetPlatformType, can reach the app.
 */
package com.huawei.cloudlink.tup;

import android.app.Application;

public class TupHelper {

    private Application sApplication;

    private TupHelper() {
    }

    /**
     * The holder class delays construction until the first call, and JVM class initialization
     * makes that creation happen once.
     */
    public static TupHelper getInstance() {
        return TupHelperHolder.INSTANCE;
    }

    public void init(Application application) {
        this.sApplication = application;
    }

    public Application getApp() {
        return sApplication;
    }

    /**
     * Changed only through setInit; init(Application) does not touch it.
     */
    private boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean isInit) {
        this.isInit = isInit;
    }


    private static class TupHelperHolder {
        private static final TupHelper INSTANCE = new TupHelper();
    }

}
