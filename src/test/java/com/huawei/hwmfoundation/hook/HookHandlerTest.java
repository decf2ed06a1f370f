/*
 * Wraps small test implementations in a java.lang.reflect.Proxy whose handler is a HookHandler,
 * then checks what callers and a registered ApiHookListener observe. The listener appends one line
 * per start, success or failure to the events list in arrival order. tearDown takes it back out of
 * the static listener list so that no later test receives its events. The first test expects a
 * start before each call and the callback's outcome after it. The second expects a checked
 * exception from the implementation to reach the proxy's caller unchanged.
 */
package com.huawei.hwmfoundation.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.api.HookHandler;
import com.huawei.hwmfoundation.hook.model.Api;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every call through a hooked api records an Api named after the implementation and method, and
 * reports its start and its result to the hook listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HookHandlerTest {
    /**
     * Proxy.newProxyInstance accepts only interfaces, so each hooked api is declared as an
     * interface with a separate implementation.
     */
    public interface Greeter {
        void greet(String name, HwmCallback<String> callback);
    }

    public static class GreeterImpl implements Greeter {
        @Override
        public void greet(String name, HwmCallback<String> callback) {
            // An empty name takes the failure branch with code 5, so two calls yield one callback
            // outcome of each kind.
            if (name.isEmpty()) {
                callback.onFailed(5, "no name");
            } else {
                callback.onSuccess("hello " + name);
            }
        }
    }

    public interface KeyStore {
        String open(String key) throws JSONException;
    }

    public static class KeyStoreImpl implements KeyStore {
        @Override
        public String open(String key) throws JSONException {
            // Always throws the checked JSONException that the interface declares, so the test can
            // see whether the proxy hands back that same exception type and message.
            throw new JSONException("no key " + key);
        }
    }

    /**
     * JUnit creates a new test instance per method, so this log starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    private final ApiHookListener listener = new ApiHookListener() {
        @Override
        public void onStart(Api api) {
            events.add("start " + api.getApiName());
        }

        @Override
        public void onSuccess(Api api, long time, Object data) {
            // time is checked as a duration that must not be negative, and the recorded start must
            // not lie in the future.
            assertTrue(time >= 0 && api.getStartTime() <= System.currentTimeMillis());
            events.add("success " + api.getApiName() + " " + data);
        }

        @Override
        public void onFailed(Api api, long time, Object data) {
            events.add("failed " + api.getApiName() + " " + data);
        }
    };

    @After
    public void tearDown() {
        // hookListeners is static, so without this removal the listener would keep logging calls
        // made by later tests.
        ApiHookDispatcher.hookListeners.remove(listener);
    }

    @Test
    public void hookedCallsReportStartAndResult() {
        ApiHookDispatcher.addHookListener(listener);
        Greeter greeter = (Greeter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Greeter.class}, new HookHandler(new GreeterImpl()));
        List<String> results = new ArrayList<>();
        HwmCallback<String> callback = new HwmCallback<String>() {
            @Override
            public void onSuccess(String value) {
                results.add(value);
            }

            @Override
            public void onFailed(int errCode, String des) {
                results.add("error " + errCode);
            }
        };

        greeter.greet("Ann", callback);
        greeter.greet("", callback);

        // Results follow call order: "Ann" succeeds, and the empty name fails with code 5.
        assertEquals(List.of("hello Ann", "error 5"), results);
        // The api name joins the implementation's simple class name and the method name with an
        // underscore; on failure the listener's data is the code 5, not the message.
        assertEquals(List.of("start GreeterImpl_greet", "success GreeterImpl_greet hello Ann",
                "start GreeterImpl_greet", "failed GreeterImpl_greet 5"), events);
    }

    @Test
    public void anExceptionOfTheApiReachesTheCallerAsItself() {
        KeyStore store = (KeyStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {KeyStore.class}, new HookHandler(new KeyStoreImpl()));
        try {
            store.open("k1");
            // Reached only if open returned normally instead of throwing.
            fail();
        } catch (JSONException e) {
            assertEquals("no key k1", e.getMessage());
        }
    }
}
