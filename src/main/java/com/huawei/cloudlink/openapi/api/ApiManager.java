/*
 * Keeps one lazily created object per requested class, keyed by class name, behind an eagerly
 * built singleton. getApi hands the shared map to getCachedApi, which on a miss asks createApi to
 * call the class's Application constructor by reflection. It then caches either that object or a
 * dynamic proxy that routes calls through HookHandler. The methods synchronize on the singleton,
 * so concurrent requests for one class build it once.
 */
package com.huawei.cloudlink.openapi.api;

import android.app.Application;

import com.huawei.hwmfoundation.hook.api.HookHandler;
import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiManager {
    private static final String TAG = "a";

    private static ApiManager instance = new ApiManager();

    private Map<String, Object> instanceCache = new ConcurrentHashMap<String, Object>();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * The isReflection value of the first successful request decides what is cached; later calls
     * for that class get the same object whatever flag they pass.
     */
    private synchronized <T> T getCachedApi(Class<T> serviceName, Application application, boolean isReflection, Map<String, Object> cachedMap) {
        String serviceKey = serviceName.getName();
        Object value = cachedMap.get(serviceKey);
        if (value == null) {
            Object service = createApi(serviceName, application);
            if (service != null) {
                Object res;
                if (isReflection) {
                    // The proxy implements only the interfaces declared directly on the service's
                    // class, so the unchecked cast to T holds only when T is one of them.
                    res = Proxy.newProxyInstance(service.getClass().getClassLoader(), service.getClass().getInterfaces(), new HookHandler(service));
                    cachedMap.put(serviceKey, res);
                } else {
                    cachedMap.put(serviceKey, service);
                    res = service;
                }
                return (T) res;
            }
            // Nothing is cached on a null result, which happens when application is null, so a
            // later call tries again.
            HCLog.e(TAG, "[getApiInstance] service is null");
            return null;
        }
        return (T) value;
    }

    public synchronized <T> T getApi(Class<T> serviceName, Application application, boolean isReflection) {
        Map<String, Object> managerCache;
        managerCache = instanceCache;
        return getCachedApi(serviceName, application, isReflection, managerCache);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T createApi(Class<T> clazz, Application application) {
        T service = null;
        try {
            if (application != null) {
                Constructor<T> constructor = clazz.getDeclaredConstructor(Application.class);
                constructor.setAccessible(true);
                service = constructor.newInstance(application);
            }
        } catch (Exception e) {
            HCLog.e(TAG, " Failed to create api instance" + " serviceName = " + clazz.getName() + ", " + e.toString());
            throw new IllegalArgumentException("can not create uisdk instance from application : " + application);
        }
        return clazz.cast(service);
    }
}
