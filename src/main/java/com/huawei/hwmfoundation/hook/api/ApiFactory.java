/*
 * Builds and caches one instance per class name in three maps (plain APIs, releasable APIs and
 * cache objects), all reached through one private synchronized lookup on a process-wide singleton.
 * A lookup creates the instance reflectively on first use, choosing the constructor from whether
 * an Application and a uuid are given, and can wrap it in a dynamic proxy whose HookHandler
 * dispatches hook events around each call. The release methods either empty a map or remove one
 * entry, calling onClear first where the instance is a ClearableApi. An instance that carries a
 * uuid is rebuilt when a different uuid is requested.
 */
package com.huawei.hwmfoundation.hook.api;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiFactory {

    private static final String TAG = ApiFactory.class.getSimpleName();

    /**
     * Created when the class loads; the constructor is private, so this is the only instance and
     * the three maps below are shared across the process.
     */
    private static final ApiFactory sApiFactory = new ApiFactory();

    /**
     * Keyed by fully qualified class name; no bulk release clears it, and only releaseApiInstance
     * removes its entries.
     */
    private final Map<String, Object> apiInstances = new ConcurrentHashMap<>();

    /**
     * Same keying; releaseApiInstanceReleasable calls onClear on each entry and then empties the
     * map.
     */
    private final Map<String, Object> apiReleasableInstances = new ConcurrentHashMap<>();

    /**
     * Holds cache objects of any type, never proxied; releaseCacheInstance clears all of them or
     * just one.
     */
    private final Map<String, Object> cacheInstances = new ConcurrentHashMap<>();

    private ApiFactory() { }

    /**
     * 返回 ApiFactory 单例
     */
    public static ApiFactory getInstance(){
        return sApiFactory;
    }

    /**
     * 获取 SDK 内部自己的 API 实例
     * @param serviceInterface 接口类
     * @param supportHook 是否需要通过动态代理实现Hook回调的方式
     */
    public <T extends UnClearableApi> T getApiInstance(Class<T> serviceInterface, boolean supportHook) {
        // The overloads differ only in the Application and uuid passed on, which pick the
        // constructor in newInstance; the key ignores both, so a second call for the same class
        // returns the first cached object whatever arguments it passes.
        return getApiInstance(serviceInterface, null, null, supportHook, apiInstances);
    }

    /**
     * 获取 SDK 内部自己的 API 实例
     * @param serviceInterface 接口类
     * @param application  Application 实例
     * @param supportHook 是否需要通过动态代理实现Hook回调的方式
     */
    public <T extends UnClearableApi> T getApiInstance(Class<T> serviceInterface, Application application, boolean supportHook) {
        return getApiInstance(serviceInterface, application, null, supportHook, apiInstances);
    }

    /**
     * 获取 SDK 内部自己的 API 实例
     * @param serviceInterface 接口类
     * @param application  Application 实例
     * @param uuid 和UUID关联的实例对象
     * @param supportHook 是否需要通过动态代理实现Hook回调的方式
     */
    public <T extends UnClearableApi> T getApiInstance(Class<T> serviceInterface, Application application, String uuid, boolean supportHook) {
        return getApiInstance(serviceInterface, application, uuid, supportHook, apiInstances);
    }

    /**
     * 获取 SDK 内部自己的可释放的 API 实例
     * @param serviceInterface 接口类
     * @param supportHook 是否需要通过动态代理实现Hook回调的方式
     */
    public <T extends ClearableApi> T getApiReleasableInstance(Class<T> serviceInterface, boolean supportHook) {
        return getApiInstance(serviceInterface, null, null, supportHook, apiReleasableInstances);
    }

    /**
     * 获取 SDK 内部自己的可释放的 API 实例
     * @param serviceInterface 接口类
     * @param application  Application 实例
     * @param supportHook 是否需要通过动态代理实现Hook回调的方式
     */
    public <T extends ClearableApi> T getApiReleasableInstance(Class<T> serviceInterface, Application application, boolean supportHook) {
        return getApiInstance(serviceInterface, application, null, supportHook, apiReleasableInstances);
    }

    /**
     * 获取 SDK 内部自己的可释放的 API 实例
     * @param serviceInterface 接口类
     * @param application  Application 实例
     * @param uuid 和UUID关联的实例对象
     * @param supportHook 是否需要通过动态代理实现Hook回调的方式
     */
    public <T extends ClearableApi> T getApiReleasableInstance(Class<T> serviceInterface, Application application, String uuid, boolean supportHook) {
        return getApiInstance(serviceInterface, application, uuid, supportHook, apiReleasableInstances);
    }

    /**
     * 获取SDK内部自己的缓存实例
     */
    public <T> T getCacheInstane(Class<T> serviceType, Application application) {
        // supportHook is fixed to false, so cache objects are always the raw instance.
        return getApiInstance(serviceType, application, null, false, cacheInstances);
    }

    /**
     * 获取SDK内部自己的缓存实例
     */
    public <T> T getCacheInstane(Class<T> serviceType, Application application, String uuid) {
        return getApiInstance(serviceType, application, uuid, false, cacheInstances);
    }


    /**
     * 清理并移除所有缓存实例
     */
    public synchronized void releaseCacheInstance() {
        // Each entry is cleared and then removed through the iterator, which ConcurrentHashMap
        // supports; the lock is shared with lookups, so no entry is added during the loop.
        Iterator<Map.Entry<String, Object>> iterator = cacheInstances.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object instance = entry.getValue();
            if (instance instanceof ClearableApi) {
                ClearableApi clearableApi = (ClearableApi) instance;
                clearableApi.onClear();
            }
            iterator.remove();
        }
    }

    /**
     * 清理并移除所有可释放的 API 实例
     */
    public synchronized void releaseApiInstanceReleasable() {
        Iterator<Map.Entry<String, Object>> iterator = apiReleasableInstances.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object instance = entry.getValue();
            if (instance instanceof ClearableApi) {
                ClearableApi clearableApi = (ClearableApi) instance;
                clearableApi.onClear();
            }
            iterator.remove();
        }

    }

    /**
     * 根据接口类型 移除单例对象
     * @param serviceName SDK 内部的 API 实现类
     */
    public synchronized void releaseCacheInstance(Class serviceName) {
        // A null class is ignored instead of throwing.
        if (serviceName == null) {
            return;
        }
        // The lookup uses getName, which matches the key used at creation; for an absent entry the
        // instanceof check is false and the remove does nothing.
        Object instance = cacheInstances.get(serviceName.getName());
        if (instance instanceof ClearableApi) {
            ClearableApi clearableApi = (ClearableApi) instance;
            clearableApi.onClear();
        }
        cacheInstances.remove(serviceName.getName());
    }

    /**
     * 根据具体类名移除单例对象
     * @param serviceName SDK 内部的 API 实现类
     */
    public synchronized void releaseApiInstance(Class serviceName) {
        if (serviceName == null) {
            return;
        }
        // The entry is removed without a call to onClear.
        apiInstances.remove(serviceName.getName());
    }

    /**
     * 获取具体实例化对象
     * @param serviceInterface 接口类
     * @param application Application
     * @param uuid 和UUID关联的实例对象
     * @param supportHook 是否拦截hook方法
     */
    private synchronized <T> T getApiInstance(Class<T> serviceInterface, Application application, String uuid, boolean supportHook, Map<String, Object> instances) {
        if (serviceInterface == null || instances == null) {
            return null;
        }

        String serviceName = serviceInterface.getName();
        Object apiObject = instances.get(serviceName);

        // A cached WithUuidApi is stale only when a non-null uuid differs from its own. Example:
        // cached uuid "a" and a request for "b" drops the old object and builds one with "b"; a
        // request with a null uuid returns the "a" instance.
        if (null != apiObject && apiObject instanceof WithUuidApi && uuid != null && !uuid.equals(((WithUuidApi)apiObject).getUuid())) {
            // This removes the apiInstances entry for the name; the put below then overwrites the
            // entry in the map in use.
            releaseApiInstance(serviceInterface);
            // The maps are compared by reference, so onClear runs only on objects taken from the
            // releasable or cache maps.
            if (instances != apiInstances && apiObject instanceof ClearableApi) {
                ((ClearableApi) apiObject).onClear();
            }
            apiObject = null;
        }

        if (null == apiObject) {
            // serviceInterface is instantiated directly, so it must be a concrete class with the
            // matching declared constructor.
            Object instance = newInstance(serviceInterface, application, uuid);

            // A proxy is built only when hooks are requested and the class has a class loader;
            // otherwise the raw instance is stored.
            if (supportHook && instance != null && instance.getClass() != null && instance.getClass().getClassLoader() != null) {
                // getInterfaces lists only the interfaces declared directly on the implementation
                // class, so interfaces inherited from a superclass are not on the proxy.
                Object newInstance = Proxy.newProxyInstance(instance.getClass().getClassLoader(), instance.getClass().getInterfaces(), new HookHandler(instance));
                instances.put(serviceName, newInstance);
                // the proxy only implements the interfaces, so no checked cast to the implementation class
                return (T) newInstance;
            } else if (instance == null) {
                HCLog.e(TAG, " Failed to create api instance service api = null");
                // A failed creation is logged, and then the current process is killed.
                android.os.Process.killProcess(android.os.Process.myPid());
                return null;
            }

            instances.put(serviceName, instance);
            // cast checks the raw instance against serviceInterface before it is returned.
            return serviceInterface.cast(instance);
        }
        // The cached object, which may be a proxy, is returned with an unchecked cast, so any type
        // mismatch shows up at the caller.
        return (T) apiObject;
    }

    /**
     * 创建实例化对象
     * @param serviceInterface 接口类
     * @param application Application对象
     * @param uuid 和UUID关联的实例对象
     */
    private <T> T newInstance(Class<T> serviceInterface, Application application, String uuid) {
        try {
            Constructor<T> constructor;
            Object object;
            // Example: Application given and uuid null uses the (Application) constructor; both
            // given uses (Application, String); with no Application the no-arg constructor is used
            // and any uuid is ignored.
            if (application != null && uuid == null) {
                constructor = serviceInterface.getDeclaredConstructor(Application.class);
                // setAccessible allows constructors that are not public.
                constructor.setAccessible(true);
                object = constructor.newInstance(application);
            } else if (application != null) {
                constructor = serviceInterface.getDeclaredConstructor(Application.class, String.class);
                constructor.setAccessible(true);
                object = constructor.newInstance(application, uuid);
            } else {
                constructor = serviceInterface.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
            }

            return serviceInterface.cast(object);
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException e) {
            // Every reflective failure, including an exception thrown by the constructor, becomes
            // null, which getApiInstance treats as fatal.
            HCLog.e(TAG, " Failed to create api instance serviceName = " + serviceInterface.getName() + ", " + e.toString());
            return null;
        }
    }

}
