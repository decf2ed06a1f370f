/*
 * Retries HTTP requests rejected with status 401 after swapping in a current token. Before any
 * method annotated with CheckToken runs, an OkHttp interceptor is handed to RxHttp. When that
 * interceptor sees a 401, it blocks on a CountDownLatch while checkToken and sendNewRequest read
 * the stored token on a worker thread. If that token differs from the one the request carried, the
 * request is replayed with it at once; otherwise an access-token refresh is started, and a
 * one-shot EventBus subscriber replays the request when a new TokenState arrives. Results travel
 * back through one-element arrays shared with the lambdas, and a ThreadLocal flag stops a replayed
 * call from retrying again.
 */
package com.huawei.hwmbiz.aspect;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.TokenState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.SDKERR;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.text.TextUtils;

import rxhttp.wrapper.RxHttp;

/**
 * 用于注入Token，验证service token是否过期
 */
@Aspect
public class TokenAspect {
    /**
     * Log tag used by every message in this class.
     */
    static final String TAG = TokenAspect.class.getSimpleName();

    /**
     * Set only around a replay's synchronous execute on the thread doing the replay. The
     * interceptor running inside that nested call then sees true and returns its 401 as-is instead
     * of retrying again.
     */
    private static final ThreadLocal<Boolean> IS_RETRY = new ThreadLocal<>();

    private Interceptor tokenInterceptor = chain -> {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        // Only a 401 status on a request that is not itself a replay starts the retry logic; any
        // other response passes straight through.
        if ("401".equals(String.valueOf(originalResponse.code())) && !Boolean.TRUE.equals(IS_RETRY.get())) {
            // The class lock serializes retries. Concurrent 401s wait their turn, and a later one
            // may find the stored token already changed and replay directly without another
            // refresh.
            synchronized (TokenAspect.class) {
                HCLog.e(TAG, "token auth failed. request url: " + request.url().encodedPath());
                // Count of one: the worker-side paths release it with a single countDown once they
                // have either replayed the request or given up.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // Holder arrays let lambdas running on other threads hand results back to this
                // blocked thread.
                Response[] newResponses = new Response[1];
                boolean[] refreshSuccess = checkToken(request, countDownLatch, newResponses);
                try {
                    // Waits with no time limit; an interruption is only logged, and the method
                    // continues with whatever refreshSuccess holds at that point.
                    countDownLatch.await(); // 等待新的请求完成后当前线程继续运行
                } catch (InterruptedException e) {
                    HCLog.e(TAG, "countDownLatch await failed:" + e.toString());
                }
                // refreshSuccess is set once the replay's execute has returned, so the replayed
                // response is returned whatever its own status is.
                if (refreshSuccess[0]) {
                    HCLog.i(TAG, "request retry success. request url:" + request.url().encodedPath());
                    return newResponses[0]; // 如果token刷新成功则重试请求成功后，返回新的response
                } else {
                    HCLog.i(TAG, "request retry failed. request url:" + request.url().encodedPath());
                }
                /*
                 * 刷新token后重试一次上次失败的请求，如果成功，则返回请求重试的response;
                 * 否则返回刷新token前请求的response
                 */
            }
        }
        // Reached for non-401 responses, for replays, and when no replay happened.
        return originalResponse;
    };

    /**
     * Matches every method carrying the CheckToken annotation.
     */
    @Pointcut("@annotation(com.huawei.hwmbiz.aspect.CheckToken)")
    public void checkTokenBehavior() {
    }

    /**
     * 增加拦截器，用于处理token过期
     */
    @Before("checkTokenBehavior()")
    public void authPoint(JoinPoint joinPoint) {
        // The same interceptor instance is passed to RxHttp on each annotated call.
        RxHttp.updateInterceptor(tokenInterceptor);
    }

    /**
     * An Application is needed to reach LoginInfoCache and is taken from the current activity.
     * Without one, the latch is released immediately and the interceptor returns the original
     * response. The returned array is filled later by the worker, and the caller reads it only
     * after await.
     */
    private boolean[] checkToken(Request request, CountDownLatch countDownLatch, Response[] newResponses) {
        String[] storedToken = new String[1];
        boolean[] refreshSuccess = new boolean[1];

        if (HCActivityManager.getInstance().getCurActivity() != null) {
            Application application = HCActivityManager.getInstance().getCurActivity().getApplication();
            sendNewRequest(request, countDownLatch, newResponses, storedToken, refreshSuccess, application);
        } else {
            countDownLatch.countDown(); // 无法重试，当前线程继续运行
        }
        return refreshSuccess;
    }

    /**
     * Token lookup and any replay run on the sub-thread scheduler; checkToken does not keep the
     * returned Disposable.
     */
    private Disposable sendNewRequest(Request request, CountDownLatch countDownLatch, Response[] newResponses,
        String[] storedToken, boolean[] refreshSuccess, Application application) {
        return LoginInfoCache.getInstance(application).getTokenBlock().
            subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(localStoredToken -> {
            // Kept so the EventBus handler can tell whether a refresh actually produced a
            // different token.
            storedToken[0] = localStoredToken;
            boolean[] isXAuthToken = new boolean[1]; // 用于判断是否是X-Auth-Token请求
            Request[] newRequests = new Request[1];
            // Requests carrying neither token header are not retried.
            if (request.header("X-Auth-Token") == null && request.header("X-Access-Token") == null) {
                countDownLatch.countDown(); // 倒计时结束，当前线程继续运行
                return;
            }
            String oldRequestToken = getOldRequestToken(request, isXAuthToken);

            // Example: the request went out with token A, and the store now holds B because
            // another refresh already happened, so the request is replayed with B without
            // refreshing again.
            if (!localStoredToken.equals(oldRequestToken)) {
                HCLog.w(TAG, "request retry. request url: " + request.url().encodedPath());
                getNewRequest(request, localStoredToken, isXAuthToken, newRequests);
                IS_RETRY.set(true);
                try {
                    newResponses[0] = RxHttp.getOkHttpClient().newCall(newRequests[0]).execute(); // 使用新的token重试上一次失败的请求
                } finally {
                    IS_RETRY.remove();
                }
                refreshSuccess[0] = true;
                countDownLatch.countDown(); // 倒计时结束，当前线程继续运行
            } else {
                // Equal tokens mean the stored one is itself rejected. The subscriber is built and
                // registered before refreshAccessToken is called so the resulting TokenState event
                // cannot be missed.
                HCLog.i(TAG, "token was invalid. refresh token. old token: " + StringUtil.formatString(oldRequestToken));
                Object object = new Object() {
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    public void subscriberTokenState(TokenState tokenState) throws IOException {
                        String refreshLocalStoredToken = null;
                        if (tokenState != null) {
                            refreshLocalStoredToken = tokenState.getToken();
                        }

                        // Unregistering first makes the handler act on only one TokenState event.
                        EventBus.getDefault().unregister(this);
                        // The request is replayed only when the new token is non-empty and differs
                        // from the one read earlier; otherwise the latch is released and the
                        // original response stands.
                        if (!TextUtils.isEmpty(refreshLocalStoredToken) && !refreshLocalStoredToken.equals(storedToken[0])) {
                            // The handler runs on the main thread, so the blocking replay is moved
                            // onto the sub-thread scheduler.
                            Observable.just(refreshLocalStoredToken).
                                subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(
                                refreshedToken -> {
                                    HCLog.i(TAG, "request with refreshedToken, url: "
                                        + request.url().encodedPath());
                                    getNewRequest(request, refreshedToken, isXAuthToken, newRequests);
                                    // 使用新的token重试上一次失败的请求
                                    IS_RETRY.set(true);
                                    try {
                                        newResponses[0] = RxHttp.getOkHttpClient().newCall(newRequests[0]).execute();
                                    } finally {
                                        IS_RETRY.remove();
                                    }
                                    refreshSuccess[0] = true;
                                    countDownLatch.countDown(); // 倒计时结束，当前线程继续运行
                                },
                                throwable -> {
                                    HCLog.e(TAG, throwable.toString());
                                    countDownLatch.countDown();
                                });
                        } else {
                            countDownLatch.countDown(); // 倒计时结束，当前线程继续运行
                        }
                    }
                };
                EventBus.getDefault().register(object);
                SDKERR sdkerr = PrivateNativeSDK.getPrivateLoginApi().refreshAccessToken();
                // A non-success result means no refresh event should be expected, so the waiting
                // thread is released right away.
                if (sdkerr != SDKERR.SDKERR_SUCCESS) {
                    HCLog.i(TAG, "only allow to refresh once in 20s");
                    countDownLatch.countDown(); // 倒计时结束，当前线程继续运行
                }
            }
        }, throwable -> {
            // Any error while reading the stored token also releases the latch, so the interceptor
            // falls back to the original response.
            HCLog.e(TAG, throwable.toString());
            countDownLatch.countDown();
        });
    }

    /**
     * X-Auth-Token takes precedence when both headers are present, and the flag records which
     * header was used so the replay writes the same one.
     */
    private String getOldRequestToken(Request request, boolean[] isXAuthToken) {
        String oldRequestToken;
        if (request.header("X-Auth-Token") == null) {
            oldRequestToken = request.header("X-Access-Token");

        } else {
            isXAuthToken[0] = true;
            oldRequestToken = request.header("X-Auth-Token");
        }
        return oldRequestToken;
    }

    /**
     * Request.Builder.header replaces any existing value of that name, so the copy carries only
     * the new token.
     */
    final void getNewRequest(Request request, String localStoredToken, boolean[] isXAuthToken, Request[] newRequests) {
        if (isXAuthToken[0]) {
            newRequests[0] = request.newBuilder().header("X-Auth-Token", localStoredToken).build();
        } else {
            newRequests[0] = request.newBuilder().header("X-Access-Token", localStoredToken).build();
        }
    }

    /**
     * 暴露给javac编译后的aspectj使用
     *
     * @return 方面切面对象
     */
    public static TokenAspect aspectOf() {
        // Throws NoAspectBoundException carrying initFailureCause when the static initializer
        // failed to create the singleton.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.huawei.hwmbiz.aspect.TokenAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * 暴露给javac编译后的aspectj使用
     *
     * @return 判断方面是否为空
     */
    public static boolean hasAspect() {
        // True only when static initialization created the singleton.
        return ajc$perSingletonInstance != null;
    }

    /**
     * Holds the throwable from the static initializer so aspectOf can report why no instance
     * exists.
     */
    private static Throwable initFailureCause;

    public static TokenAspect ajc$perSingletonInstance;

    static {
        // A failure here is stored instead of being thrown, so class loading still succeeds and
        // aspectOf reports the cause later.
        try {
            postClinit();
        } catch (Throwable throwable) {
            initFailureCause = throwable;
        }
    }

    /**
     * Creates the single aspect instance that aspectOf returns.
     */
    private static void postClinit() {
        ajc$perSingletonInstance = new TokenAspect();
    }
}
