/*
 * Gathers the server host, port, token and user uuid that contact requests need into one value
 * object. waitContactRequestDepency reads them from LoginInfoCache in a fixed order, starting each
 * read only after the previous one emits, and then emits the assembled object. The class has no
 * setters, so a new instance is built for every value.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

/**
 * contact
 */

public class ContactRequestDepency {

    private static final String TAG = ContactRequestDepency.class.getSimpleName();

    private String host;
    private int port;
    private String token;
    private String uuid;

    public ContactRequestDepency(String host, int port, String token, String uuid) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.uuid = uuid;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns a cold Observable: nothing is read until something subscribes, and each subscriber
     * runs its own chain. Each object that reaches the end of the chain is passed to the emitter,
     * and an error from any step is forwarded as onError. onComplete is not called in this code,
     * so downstream gets values but no completion signal.
     */
    public static Observable<ContactRequestDepency> waitContactRequestDepency(Application application) {
        return Observable.create(observableEmitter -> {
            // Single-element arrays let the lambdas below store results, because captured locals
            // must be effectively final. Each array holds the output of one stage until the final
            // constructor call.
            final String[] serverUri = new String[1];
            final int[] serverPort = new int[1];
            final String[] serverToken = new String[1];
            final String[] userUuid = new String[1];

            LoginInfoCache.getInstance(application).getServerUriBlock()
                    .flatMap(s -> {
                        HCLog.i(TAG, "[waitContactRequestDepency] serverUri:" + s);
                        serverUri[0] = s;
                        return LoginInfoCache.getInstance(application).getServerPortBlock();
                    })
                    .flatMap(integer -> {
                        HCLog.i(TAG, "[waitContactRequestDepency] serverPort:" + String.valueOf(integer));
                        serverPort[0] = integer;
                        return LoginInfoCache.getInstance(application).getTokenBlock();
                    })
                    .flatMap(s -> {
                        // The token is logged through StringUtil.formatString rather than as the
                        // raw value.
                        HCLog.i(TAG, "[waitContactRequestDepency] token:" + StringUtil.formatString(s));
                        serverToken[0] = s;
                        return LoginInfoCache.getInstance(application).getUserUuidBlock();
                    })
                    .map(s -> {
                        HCLog.i(TAG, "[waitContactRequestDepency] uuid:" + StringUtil.formatString(s));
                        userUuid[0] = s;
                        // Runs last, after host, port and token have been stored by the earlier
                        // stages, so all four constructor arguments are set.
                        return new ContactRequestDepency(serverUri[0], serverPort[0], serverToken[0], s);
                    })
                    .subscribe(
                            s -> {
                                observableEmitter.onNext(s);
                            },
                            e -> {
                                observableEmitter.onError(e);
                            }
                    );
        });
    }
}
