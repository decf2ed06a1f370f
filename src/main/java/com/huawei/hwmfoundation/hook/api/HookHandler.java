/*
 * Dynamic-proxy handler that wraps each call to one target object with hook dispatch. Unless the
 * interface method carries HookDisable, it builds an Api record named after the target class and
 * method and announces it through ApiHookDispatcher.dispatchStart. It then swaps a trailing
 * callback argument for a HookCallBack bound to the same record and calls the target. If the
 * result is an Observable built from an ObservableOnSubscribe, it is rebuilt through
 * HookObservable.hookCreate so the same record follows the stream.
 */
package com.huawei.hwmfoundation.hook.api;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.ApiHookDispatcher;
import com.huawei.hwmfoundation.hook.HookCallBack;
import com.huawei.hwmfoundation.hook.HookObservable;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 动态代理实现拦截回调
 */

public class HookHandler implements InvocationHandler {

    private static final String TAG = HookHandler.class.getSimpleName();

    /**
     * The real implementation that every proxied call is forwarded to; it is set once in the
     * constructor.
     */
    Object mHookObject;

    public HookHandler(Object hookObject){
        mHookObject = hookObject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        //业务实现类名+方法名为当前方法名
        String name = mHookObject.getClass().getSimpleName() + "_" + method.getName();
        //方法已添加@HookDisable注解，无需拦截
        HookDisable annotation = method.getAnnotation(HookDisable.class);
        // The Method here is the interface method the proxy was called through, so HookDisable
        // must sit on the interface declaration to take effect.
        if (annotation != null){
            try {
                return method.invoke(mHookObject,args);
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the target's own exception, just as a direct call would.
                throw e.getCause();
            }
        }

        //开始注入Before方法
        Api api = new Api(name, args);
        // Example name: target class OrderApiImpl and method submit give "OrderApiImpl_submit".
        // dispatchStart runs before the target, even if the target then throws.
        ApiHookDispatcher.dispatchStart(api);

        //HwmCallback回调转换
        if (args != null && args.length > 0) {
            // Only the last argument is checked, and the wrapper replaces it in the args array
            // that the target receives.
            if (args[args.length - 1] instanceof HwmCallback) {
                args[args.length - 1] = new HookCallBack<>(api, (HwmCallback) args[args.length - 1]);
            } else if (args[args.length - 1] instanceof HwmCancelableCallBack) {
                args[args.length - 1] = new HookCallBack<>(api, (HwmCallback) args[args.length - 1]);
            }
        }

        Object ret;
        try {
            ret = method.invoke(mHookObject,args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        //返回值为Observable且其source为ObservableOnSubscribe时，返回Hook后的Observable
        if (ret instanceof Observable) {
            Observable observable = (Observable) ret;

            try {
                // getDeclaredField searches only the runtime Observable subclass, not its
                // superclasses; if the field is missing, the error is logged and the original is
                // returned.
                Field field = observable.getClass().getDeclaredField("source");
                field.setAccessible(true);
                Object object = field.get(observable);
                // Any other kind of source leaves the original Observable as the result.
                if (object instanceof ObservableOnSubscribe) {
                    ObservableOnSubscribe apObservableOnSubscribe = (ObservableOnSubscribe) object;
                    return HookObservable.hookCreate(api, apObservableOnSubscribe);
                }
            } catch (NoSuchFieldException e) {
                HCLog.e(TAG, "[invoke]: " + e.toString());
            }
        }

        return ret;
    }
}
