/*
 * Hosts a GHWebView page whose settings come from a GHConfigModel, built either from a serialized
 * intent extra or from separate string extras. isShowTitleBar builds that model,
 * initViewAndEventListeners attaches the web view and JS bridge, and initData hands both to a
 * lazily created WebLoaderControl that loads the page. onCreate, onDestroy and onBackClick each
 * pass their real body, held in a static *_aroundBodyN method, to UiHook through an AjcClosure.
 * For smart programs, back does not leave at once: it schedules a delayed finish through MyHandle,
 * which an EventBus SnoResponseEvent can cancel.
 */
package com.huawei.hwmclink.webview.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.hwmclink.R;
import com.huawei.hwmclink.webview.control.WebLoaderControl;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.webview.GHWebView;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.AndroidBug5497Workaround;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CloudlinkRouter("cloudlink://hwmeeting/galaxy")
public class GalaxyHybridActivity extends HCBaseActivity implements GalaxyHybridViewController {
    /**
     * Join-point descriptors for the three wrapped lifecycle methods, built once when the class
     * initializes.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    private static JoinPoint.StaticPart onDestroyStaticPart;

    private static JoinPoint.StaticPart onBackClickStaticPart;

    static {
        // Runs before any instance exists, so every join point built in onCreate, onDestroy or
        // onBackClick has its static part ready.
        initStaticParts();
    }

    private static final String TAG = GalaxyHybridActivity.class.getSimpleName();

    /**
     * Created on first loadPage; set to null after teardown in onDestroy or in MyHandle, and those
     * null checks keep teardown from running twice.
     */
    private WebLoaderControl webLoaderControl;

    /**
     * Null until isShowTitleBar reads the intent or setGHConfigModel is called; most getters fall
     * back to base defaults while it is null.
     */
    private GHConfigModel ghConfigModel;

    /**
     * Set by initData so that the first resumeData call does not trigger a second load.
     */
    private boolean isFirstStart = false;

    private boolean isNeedLoginStart = false;

    private GHWebView webView;

    static final int HANDLE_MSG_JS_FINISH_ACTIVITY = 10;

    /**
     * Created in the onCreate body; the smart-program paths check it for null before using it.
     */
    private MyHandle handle;

    /**
     * The current anonymous EventBus subscriber, kept so that it can be unregistered before a
     * replacement is registered and again in onDestroy.
     */
    private Object snoSubscriber;

    /**
     * Static, holding only a weak reference, so a delayed message still in the queue does not keep
     * a closed activity alive.
     */
    static class MyHandle extends Handler {
        WeakReference<GalaxyHybridActivity> activityWeakReference;

        public MyHandle(GalaxyHybridActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A finish message that arrives after the activity was collected, destroyed or already
            // finishing is only logged.
            if (HANDLE_MSG_JS_FINISH_ACTIVITY == msg.what && activityWeakReference != null &&
                    activityWeakReference.get() != null && !activityWeakReference.get().isDestroyed() &&
                    !activityWeakReference.get().isFinishing()) {
                // Tears down and clears the loader before finish, so the later onDestroy body
                // skips its own teardown.
                activityWeakReference.get().webLoaderControl.onDestroy();
                activityWeakReference.get().webLoaderControl = null;
                activityWeakReference.get().finish();
            } else {
                HCLog.i(TAG, "null");
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Each static part records the name, declaring class, parameters and return type of one
     * wrapped method.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("GalaxyHybridActivity.java", GalaxyHybridActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 85);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity", "", "",
                "", "void"), 101);
        onBackClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackClick", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity", "",
                "", "", "void"), 285);
    }

    /**
     * The context returned by LanguageUtil.onAttach replaces the incoming one before the base
     * class attaches it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.onAttach(newBase));
    }

    @Override
    public String getTAG() {
        return GalaxyHybridActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.hwmconf_galaxy_hybrid_activity;
    }

    /**
     * Real onCreate body: the base onCreate runs first, then the handler is created so later back
     * presses can schedule a finish.
     */
    static final void onCreate_aroundBody0(GalaxyHybridActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.handle = new MyHandle(activity);
        if (savedInstanceState != null) {
            // 通过重启恢复场景启动的页面需要关闭
            activity.finish();
        }
    }

    /**
     * Builds a join point that carries the bundle and hands the closure to UiHook; any Throwable
     * from the advice or the body is rethrown unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            hook.aroundJoinPageOpenPoint(new GalaxyHybridActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Real onDestroy body. Unregistering the subscriber removes EventBus's hold on it, and with it
     * on this activity. A finish message still queued afterwards is ignored because handleMessage
     * checks isDestroyed.
     */
    static final void onDestroy_aroundBody2(GalaxyHybridActivity activity, JoinPoint point) {
        activity.superOnDestroy();
        if (activity.snoSubscriber != null && EventBus.getDefault().isRegistered(activity.snoSubscriber)) {
            EventBus.getDefault().unregister(activity.snoSubscriber);
        }
        activity.snoSubscriber = null;
        // Removes the JS callback registered under this smart program's ID; skipped when no model
        // was ever built.
        if (activity.isSmartProgram() && activity.ghConfigModel != null) {
            TupCallbackManager.getInstance().removeJsCallback(activity.ghConfigModel.getSmartProgramID());
        }
        if (activity.webLoaderControl != null) {
            activity.webLoaderControl.onDestroy();
            activity.webLoaderControl = null;
        }
    }

    /**
     * Wraps the onDestroy body for UiHook page-close advice, in the same way onCreate is wrapped.
     */
    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(onDestroyStaticPart, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, point};
            hook.aroundJoinPageClosePoint(new GalaxyHybridActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Besides answering the question, this fills ghConfigModel from the intent on every call. A
     * serialized CONFIG_MODEL extra takes precedence over the separate requestUrl extras.
     */
    @Override
    protected boolean isShowTitleBar() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        if (intent.hasExtra(GalaxyHybridViewController.CONFIG_MODEL)) {
            try {
                // If the cast or deserialization throws, the error is logged and ghConfigModel
                // keeps its earlier value, possibly null.
                ghConfigModel = (GHConfigModel) intent.getSerializableExtra(GalaxyHybridViewController.CONFIG_MODEL);
            } catch (Exception e) {
                HCLog.e(TAG, e.toString());
            }
        } else if (intent.hasExtra("requestUrl")) {
            // Uri.decode returns null for a missing extra, so a missing title stays null and is
            // skipped below.
            String requestUrl = Uri.decode(intent.getStringExtra("requestUrl"));
            String title = Uri.decode(intent.getStringExtra("pageTitle"));
            String needLogin = intent.getStringExtra("needLogin");
            String serviceType = intent.getStringExtra("serviceType");
            String smartProgramID = intent.getStringExtra("smartProgramID");
            // Only a case-insensitive "true" gives true; a missing extra gives false.
            boolean isShowTitle = Boolean.parseBoolean(intent.getStringExtra("isShowTitle"));
            // A missing or non-numeric requestId leaves 0: "12" gives 12, while "abc" or null
            // throws and is logged.
            int requestId = 0;
            try {
                requestId = Integer.parseInt(intent.getStringExtra("requestId"));
            } catch (Exception e) {
                HCLog.e(TAG, "parse requestId failed " + e.toString());
            }
            String smartProgramTitle = intent.getStringExtra("smartProgramTitle");
            String company = intent.getStringExtra("company");
            String level = intent.getStringExtra("level");
            ghConfigModel = new GHConfigModel();
            if (requestUrl != null) {
                ghConfigModel.setRequestURL(requestUrl);
            }
            ghConfigModel.setRequestId(requestId);
            if (title != null) {
                ghConfigModel.setPageTitle(title);
            }
            if (needLogin != null) {
                ghConfigModel.setNeedLogin(needLogin);
            }
            if (serviceType != null) {
                ghConfigModel.setServiceType(serviceType);
            }

            if (smartProgramID != null) {
                ghConfigModel.setSmartProgramID(smartProgramID);
            }
            if (smartProgramTitle != null) {
                ghConfigModel.setSmartProgramTitle(smartProgramTitle);
            }
            if (company != null) {
                ghConfigModel.setCompany(company);
            }
            if (level != null) {
                ghConfigModel.setLevel(level);
            }
            ghConfigModel.setShowTitle(isShowTitle);
        }
        if (ghConfigModel == null) {
            return super.isShowTitleBar();
        }
        // The model is registered as its own JS interface object, which initViewAndEventListeners
        // later exposes under the name "webView".
        ghConfigModel.setJavascriptInterface(ghConfigModel);
        return ghConfigModel.isShowTitle();
    }

    /**
     * This and the two getters below defer to the base class until a model exists, then read its
     * flags.
     */
    @Override
    protected boolean isShowStatusBar() {
        if (ghConfigModel == null) {
            return super.isShowStatusBar();
        }
        return ghConfigModel.isShowStatusBar();
    }

    @Override
    protected boolean isPreventScreenShot() {
        if (ghConfigModel == null) {
            return super.isPreventScreenShot();
        }
        return ghConfigModel.isPreventScreenShot();
    }

    @Override
    protected boolean isWebViewTop() {
        if (ghConfigModel == null) {
            return super.isWebViewTop();
        }
        return ghConfigModel.isWebViewTop();
    }

    /**
     * A null or empty page title falls back to the base title text.
     */
    @Override
    protected String getTitleContentText() {
        if (ghConfigModel == null || StringUtil.isEmpty(ghConfigModel.getPageTitle())) {
            return super.getTitleContentText();
        }
        return ghConfigModel.getPageTitle();
    }

    @Override
    public void initViewAndEventListeners(View subView) {
        AndroidBug5497Workaround.assistActivity(this);
        LinearLayout webViewlt = (LinearLayout) subView.findViewById(R.id.webviewContainer);
        // Built with the application context, not the activity context; any existing parent is
        // removed first, because a view can only be added to one parent.
        webView = new GHWebView(getApplication());
        webView.settingWebView();
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webViewlt.addView(webView);
        // The bridge is added only if a model already exists at this point, for example one built
        // by an earlier isShowTitleBar call.
        if (ghConfigModel != null) {
            if (ghConfigModel.getJavascriptInterface() != null) {
                webView.addJavascriptInterface(ghConfigModel.getJavascriptInterface(), "webView");
            }
        }
    }

    /**
     * Without a model there is nothing to load, so the page closes.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (ghConfigModel == null) {
            HCLog.e(TAG, "ghConfigModel is null!");
            finish();
            return;
        }
        isFirstStart = true;
        loadPage();
    }

    /**
     * Posts to the UI thread. The loader is created once and reused, and it is re-created only
     * after teardown has set it to null.
     */
    private void loadPage() {
        runOnUiThread(() -> {
            if (webLoaderControl == null) {
                webLoaderControl = new WebLoaderControl(this, ghConfigModel, webView);
            }
            webLoaderControl.loadPage();
        });

    }

    /**
     * Back handling in priority order: base behaviour when no loader exists, the smart-program
     * delayed finish, web history back, then base behaviour.
     */
    static final void onBackClick_aroundBody4(GalaxyHybridActivity activity, JoinPoint point) {
        if (activity.webLoaderControl == null) {
            activity.superOnBackClick();
        } else {
            if (activity.isSmartProgram()) {
                activity.handleSmartProgram();
            } else if (activity.webLoaderControl.ghWebView.canGoBack()) {
                activity.webLoaderControl.ghWebView.goBack();
            } else {
                activity.superOnBackClick();
            }
        }
    }

    /**
     * Wraps the onBackClick body for UiHook click advice; Throwables are rethrown unchanged.
     */
    @Override
    public void onBackClick() {
        try {
            JoinPoint point = Factory.makeJP(onBackClickStaticPart, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, point};
            hook.aroundJoinClickPoint(new GalaxyHybridActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Each call replaces the previous subscriber, so only one is registered at a time.
     */
    private void handleSmartProgram() {
        if (snoSubscriber != null && EventBus.getDefault().isRegistered(snoSubscriber)) {
            EventBus.getDefault().unregister(snoSubscriber);
        }
        // As an anonymous class, the subscriber refers to this activity, which is why it is
        // unregistered in onDestroy.
        Object object = new Object() {
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
            public void subscriberSnoResponseEvent(SnoResponseEvent snoResponseEvent) {
                // A SnoResponseEvent with sno -10, delivered on the main thread, removes every
                // pending finish message. Other values leave the finish scheduled.
                if (-10 == snoResponseEvent.getSno()) {
                    // 注销事件总线
                    EventBus.getDefault().unregister(this);
                    if (handle != null) {
                        // 取消延时结束当前页的消息
                        handle.removeMessages(HANDLE_MSG_JS_FINISH_ACTIVITY);
                    }
                }
            }
        };
        // Kept before registering, so onDestroy and the next back press can unregister this exact
        // object.
        snoSubscriber = object;
        EventBus.getDefault().register(object);
        // The finish runs 3000 ms later through MyHandle unless the event above cancels it first;
        // repeated presses queue more messages.
        if (handle != null) {
            // 延时结束当前页
            handle.sendEmptyMessageDelayed(HANDLE_MSG_JS_FINISH_ACTIVITY, 3000);
        }
    }

    /**
     * Reloads the current page in the web view created in initViewAndEventListeners.
     */
    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public Activity getCurActivity() {
        return this;
    }

    @Override
    public WebLoaderControl getWebLoaderControl() {
        return this.webLoaderControl;
    }

    @Override
    public GHWebView getGHWebView() {
        return this.webView;
    }

    @Override
    public void setGHConfigModel(GHConfigModel ghConfigModel) {
        this.ghConfigModel = ghConfigModel;
    }

    @Override
    public GHConfigModel getGHConfigModel() {
        return ghConfigModel;
    }

    private GlobalLoadingBuilder mGlobalLoadingBuilder;

    /**
     * The loading dialog is created once, cannot be closed by an outside touch, and is reused
     * while it is not null.
     */
    @Override
    public void showLoading() {
        if (mGlobalLoadingBuilder == null) {
            mGlobalLoadingBuilder = new GlobalLoadingBuilder(this).setCanceledOnTouchOutside(false);
        }
        mGlobalLoadingBuilder.show();
    }

    @Override
    public void hideLoading() {
        if (mGlobalLoadingBuilder != null) {
            // The builder is cleared only after a successful dismiss; if dismiss throws
            // IllegalArgumentException, it is kept and reused.
            try {
                mGlobalLoadingBuilder.dismiss();
                mGlobalLoadingBuilder = null;
            } catch (IllegalArgumentException e) {
                HCLog.e(TAG, "dissmiss exception error.");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Changes only the title bar text shown by the base class.
     */
    @Override
    public void setTitle(String title) {
        refreshTitleContentText(title);
    }

    /**
     * The first resume after initData only clears isFirstStart. A later resume reloads only when
     * isNeedLoginStart is set, and it clears that flag first.
     */
    @Override
    public void resumeData() {
        if (isFirstStart) {
            isFirstStart = false;
            return;
        }
        if (isNeedLoginStart) {
            isNeedLoginStart = false;
            loadPage();
        }
    }

    // 以非受检方式重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw rethrow(t)" to end a catch
        // block. The method never returns normally.
        throw (T) thrown;
    }

    /**
     * Gives the static body methods access to the base-class onCreate, onDestroy and onBackClick,
     * which static code cannot reach through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    private void superOnBackClick() {
        super.onBackClick();
    }
}
