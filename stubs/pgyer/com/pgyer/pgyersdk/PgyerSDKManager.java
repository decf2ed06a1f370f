// Stands in for the Pgyer update SDK (com.pgyer.pgyersdk): there is no update service here, so the
// version check always answers that no newer version exists.
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.pgyerenum.Features;

import java.util.EnumSet;

public class PgyerSDKManager {
    private static Application sContext;
    private static final EnumSet<Features> sFeatures = EnumSet.noneOf(Features.class);

    public static class Init {
        private Application mContext;
        private final EnumSet<Features> mFeatures = EnumSet.noneOf(Features.class);

        public Init setContext(Application context) {
            mContext = context;
            return this;
        }

        public Init enable(Features feature) {
            mFeatures.add(feature);
            return this;
        }

        public void start() {
            sContext = mContext;
            sFeatures.clear();
            sFeatures.addAll(mFeatures);
        }
    }

    /** Answers on the main thread that the installed version is the newest. */
    public static void checkVersionUpdate(Activity activity, final CheckoutCallBack callBack) {
        if (callBack == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onNonentityVersionExist("");
            }
        });
    }
}
