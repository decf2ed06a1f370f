/*
 * Pushes the cached login settings into the native SDK: setServerInfo reads the stored
 * LoginSetting, sets the server address and port on the network API, then configures TLS
 * verification on the private network API, and reports the outcome as a Boolean through an
 * Observable. Nothing runs until the returned Observable is subscribed, and getInstance hands out
 * one shared instance.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Application;

import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.ServerInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ServerInfoCheck {
    private static final String TAG = ServerInfoCheck.class.getSimpleName();

    private static volatile ServerInfoCheck mInstance = null;

    /**
     * 获取实例
     *
     * @return ServerInfoCheck ServerInfoCheck
     */
    public static synchronized ServerInfoCheck getInstance() {
        if (mInstance == null) {
            mInstance = new ServerInfoCheck();
        }
        return mInstance;
    }

    /**
     * Each subscription runs the lambda again. The emitter gets true once both SDK calls have been
     * made, or false if application is null or reading the cache fails.
     */
    public Observable<Boolean> setServerInfo(Application application) {
        return Observable.create(
            (ObservableEmitter<Boolean> emitter) -> {
                if (application == null) {
                    emitter.onNext(false);
                    return;
                }
                LoginSettingCache.getInstance(application).getCacheDataAsyncBlock().subscribe(
                    (LoginSetting loginSetting) -> {
                        HCLog.i(TAG, "setServerInfo addr: " + StringUtil.formatString(loginSetting.getServerAddress())
                            + ", port: " + StringUtil.formatString(loginSetting.getServerPort()));
                        HCLog.i(TAG, "setServerInfo isSupportCACertCheck: " + loginSetting.getIsSupportCACertCheck());

                        ServerInfo serverInfo = new ServerInfo();
                        serverInfo.setServerAddr(loginSetting.getServerAddress());
                        // The port is stored as a string, so it must hold a decimal integer for
                        // Integer.valueOf to parse.
                        serverInfo.setServerPort(Integer.valueOf(loginSetting.getServerPort()));
                        NativeSDK.getNetworkApi().setServerAddress(serverInfo);

                        VerifyParam verifyParam = new VerifyParam();
                        // A value of 1 turns on server certificate checking; any other integer,
                        // such as 0, turns verification off.
                        verifyParam.setVerifyMode(Integer.valueOf(loginSetting.getIsSupportCACertCheck()).intValue()
                            == 1 ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
                        // An empty string is passed when no CA path is available, so setCertPath
                        // never receives null.
                        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
                        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);

                        emitter.onNext(true);
                    },
                    (Throwable throwable) -> {
                        HCLog.e(TAG, "[setServerInfo]: " + throwable.toString());
                        emitter.onNext(false);
                    }
                );
            });
    }
}
