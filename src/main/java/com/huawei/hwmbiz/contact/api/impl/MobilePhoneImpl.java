/*
 * Validates a mainland mobile number and sends it to the server, either to request a verification
 * code or to bind the number to the account with that code. Both calls chain the same way: the
 * cached own-user info is loaded first, then ContactRequestDepency supplies host, port and token,
 * and only then is the HTTP request built. HTTP status failures become a ServerException carrying
 * the status and the x-request-id response header, and other failures pass through unchanged. A
 * successful bind also triggers a reload of the own-info cache from the server.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.MobilePhoneApi;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class MobilePhoneImpl implements MobilePhoneApi {
    private static final String TAG = MobilePhoneImpl.class.getSimpleName();
    /**
     * Application context handed to the caches and to ContactRequestDepency on every request.
     */
    private Application mApplication;

    public MobilePhoneImpl(Application mApplication) {
    this.mApplication = mApplication;
     }
    /**
     * Returns the instance kept by ApiFactory for this class, cast to the interface, rather than
     * building a new object; callers use this instead of the constructor.
     */
    public synchronized static MobilePhoneApi getInstance(Application application) {
        return (MobilePhoneApi) ApiFactory.getInstance().getApiInstance(MobilePhoneImpl.class, application, true);
    }

    @Override
    @CheckToken
    public Observable<String> sendVerifyCode(String phoneNum) {
        // Validation runs inside the emitter, so an empty or malformed number reaches the
        // subscriber as a BizException error rather than as a thrown exception.
        return Observable.create(emitter -> {
           if (TextUtils.isEmpty(phoneNum)) {
                emitter.onError(new BizException(Error.Contact_PHONE_NUM_Empty));
                return ;
           }

            if(!checkPhoneNumFormat(phoneNum))
            {
                emitter.onError(new BizException(Error.Contact_PHONE_NUM_FormatError));
                return ;
            }

            final String[] name = new String[1];
            // The own-info load must succeed before the request dependency is awaited; a failure
            // in either step goes to the second subscribe callback.
            MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock().flatMap(myInfo -> {
                name[0] = myInfo.getName();
                return ContactRequestDepency.waitContactRequestDepency(mApplication);
            }).subscribe(info -> {
            HCLog.i(TAG, "[sendVerifyCode] start.");

                // Locale.ENGLISH keeps the port written with ASCII digits whatever the device
                // locale is.
                RxHttp.postJson(String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/dcs/member/verification-code",
                        info.getHost(), info.getPort()))
                        .addHeader("X-Auth-Token", info.getToken())
                        .setJsonParams(new JSONObject().put("contact","+86" + phoneNum).toString())
                        .asString()
                        .subscribe(response -> {
                            HCLog.i(TAG, "[sendVerifyCode] get response.");
                            emitter.onNext(response);
                        }, throwable -> {
                            HCLog.e(TAG, "[sendVerifyCode] failed: " + throwable.toString());
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException ex = (HttpStatusCodeException) throwable;
                                // tryOnError, unlike onError, does not raise an
                                // undeliverable-error exception when the subscriber has already
                                // disposed.
                                emitter.tryOnError(new ServerException(ex.getStatusCode(), ex.getResponseHeaders().get("x-request-id")));
                            } else {
                                emitter.tryOnError(throwable);
                            }
                        });
            }, throwable -> {
            HCLog.e(TAG, "[sendVerifyCode] get my info failed:" + throwable.toString());
                emitter.tryOnError(throwable);
            });
        });
    }

    @Override
    @CheckToken
    public Observable<String> bindPhone(String phoneNum,String verifyCode) {
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(phoneNum)) {
                emitter.onError(new BizException(Error.Contact_PHONE_NUM_Empty));
                return ;
            }

            if(!checkPhoneNumFormat(phoneNum))
            {
                emitter.onError(new BizException(Error.Contact_PHONE_NUM_FormatError));
                return ;
            }

            final String[] name = new String[1];
            MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock().flatMap(myInfo -> {
                name[0] = myInfo.getName();
                return ContactRequestDepency.waitContactRequestDepency(mApplication);
            }).subscribe(info -> {
                HCLog.i(TAG, "[bindPhone] start.");

                // Same chain as sendVerifyCode, but this is a PUT that carries the code and a
                // fixed country value.
                RxHttp.putJson(String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/dcs/member/contact",
                        info.getHost(), info.getPort()))
                        .addHeader("X-Auth-Token", info.getToken())
                        .setJsonParams(new JSONObject().put("contact", "+86" + phoneNum)
                                .put("verificationCode", verifyCode)
                                .put("country","chinaPR").toString())
                        .asString()
                        .subscribe(response -> {
                            HCLog.i(TAG, "[bindPhone] get response.");
                            // The refresh is fire-and-forget: its result is only logged, and it
                            // neither delays nor changes the response emitted below.
                            MyInfoCache.getInstance(mApplication).loadMyInfoFromUSG()
                                    .subscribe(s -> HCLog.e(TAG, "[bindPhone] load myinfo from usg success."),
                                            t -> HCLog.e(TAG, "[bindPhone] load myinfo from usg failed:" + t.toString()));

                            emitter.onNext(response);

                        }, throwable -> {
                            HCLog.e(TAG, "[bindPhone] failed: " + throwable.toString());
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException ex = (HttpStatusCodeException) throwable;
                                // A 400 status is read as a wrong verification code and reported
                                // as a BizException; every other status becomes a ServerException.
                                if(ex.getStatusCode().equals("400"))
                                    emitter.tryOnError(new BizException(Error.Contact_PHONE_NUM_VerifyCodeError));
                                else
                                    emitter.tryOnError(new ServerException(ex.getStatusCode(), ex.getResponseHeaders().get("x-request-id")));
                            } else {
                                emitter.tryOnError(throwable);
                            }
                        });
            }, throwable -> {
                HCLog.e(TAG, "[bindPhone] get my info failed:" + throwable.toString());
                emitter.tryOnError(throwable);
            });
        });
    }
    // Accepts an 11-digit mainland mobile number starting with 1 and a known carrier prefix.
    private boolean checkPhoneNumFormat(String numberSubStr)
    {
        // After the leading 1, the second and third digits must match one of the listed pairs, and
        // then eight more digits follow. For example, 13812345678 passes, while 17912345678 fails
        // because a 7 may not be followed by 9.
        String regex="^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$";
        // Any length other than 11 is rejected before the pattern is compiled.
        if(numberSubStr.length()!=11)
        {
            return false;
        }
        else
        {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(numberSubStr);
            return m.matches();

        }
    }
}
