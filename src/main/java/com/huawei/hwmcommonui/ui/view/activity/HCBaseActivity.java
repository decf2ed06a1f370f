/*
 * Abstract base activity that builds a shared page layout. It holds a root RelativeLayout, an
 * optional title bar and a subclass content layout, and the layout draws under a transparent
 * status bar. Subclasses steer it through overridable flags and through methods it calls but does
 * not define, such as getLayoutResId, initViewAndEventListeners, initData and resumeData, each
 * timed with a warning when it takes over 20 ms. onCreate, onDestroy, onClick and onBackClick hand
 * their bodies to UiHook advice through closure classes. The hardware back key and the title's
 * left button both end in onBackClick, which finishes the activity.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmcommonui.ui.view.title.HCTitleWidget;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class HCBaseActivity extends AppCompatActivity implements View.OnClickListener, HCCommonLogic {
    /**
     * Static descriptors for the onCreate, onDestroy, onClick and onBackClick executions, in that
     * order, filled once by the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    private static final String TAG = HCBaseActivity.class.getSimpleName();

    /**
     * Null when isShowTitleBar returns false. onCreate checks it to choose between placing the
     * content below the title and giving the content a status-bar top margin.
     */
    protected View titleView;

    /**
     * Root container that holds both the title view and the inflated content view.
     */
    private RelativeLayout baseView;
    protected HCTitleWidget titleWidget;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HCBaseActivity.java", HCBaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 35);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity", "",
                "", "", "void"), 125);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "android.view.View", "v", "", "void"), 131);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity", "",
                "", "", "void"), 224);
    }

    /**
     * Real onCreate body. The order matters: the base layout and baseView must exist before
     * initTitleLayout adds the title. The title must exist before the content's layout rules are
     * built. initData runs only after the views are set up.
     */
    static final void onCreate_aroundBody0(HCBaseActivity ajc$this, Bundle savedInstanceState, JoinPoint point) {
        ajc$this.super$onCreate(savedInstanceState);
        ajc$this.setContentView(R.layout.hwmconf_activity_base_layout);
        ajc$this.baseView = (RelativeLayout) ajc$this.findViewById(R.id.music_base_layout);
        // Skipping the title leaves titleView and titleWidget null.
        if (ajc$this.isShowTitleBar()) {
            ajc$this.initTitleLayout();
        }

        if (ajc$this.isShowStatusBar()) {
            ajc$this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ajc$this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The window draws its own system bar background, so the transparent color set below can
        // take effect.
        ajc$this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // need FLAG_TRANSLUCENT_STATUS set to false and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
        // to true,so that the status bar can be transparent
        ajc$this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ajc$this.getWindow().setStatusBarColor(ajc$this.getResources().getColor(android.R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets content extend under the status bar. Because of that, the
            // title bar and the title-less content both get a top offset equal to the status-bar
            // height. LIGHT_STATUS_BAR asks for dark status icons and exists only from API 23.
            ajc$this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // A layout id of 0 or below skips inflation, so initViewAndEventListeners never runs and
        // the page holds only the title, if any.
        if (ajc$this.isValidLayout(ajc$this.getLayoutResId())) {
            // With a null root the layout's own root params are dropped, which is why explicit
            // MATCH_PARENT params are set below.
            View subMainView = ajc$this.getLayoutInflater().inflate(ajc$this.getLayoutResId(), null);
            RelativeLayout.LayoutParams subViewLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (ajc$this.titleView != null) {
                subViewLP.addRule(RelativeLayout.BELOW, ajc$this.titleView.getId());
            } else {
                // A subclass that returns true from isWebViewTop gets no margin, so its content
                // starts at the very top under the status bar.
                if (!ajc$this.isWebViewTop()) {
                    subViewLP.topMargin = DeviceUtil.getStatusBarHeight(ajc$this.getApplicationContext());
                }
            }
            subMainView.setLayoutParams(subViewLP);
            ajc$this.baseView.addView(subMainView);
            ajc$this.initViews(subMainView);
        }
        long curTimes = System.currentTimeMillis();
        ajc$this.initData(savedInstanceState);
        long timeInterval = System.currentTimeMillis() - curTimes;
        // Only the time spent in initData is measured. For example, 35 ms logs "initData, too long
        // time: 35", while exactly 20 ms logs nothing.
        if (timeInterval > 20) {
            HCLog.w(ajc$this.getTAG(), "initData, too long time: " + timeInterval);
        }
    }

    // the body runs through the UiHook page-open aspect
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            UiHook hook = UiHook.aspectOf();
            // The order here must match what HCBaseActivity$AjcClosure1.run unpacks: the activity,
            // then the Bundle, then the join point.
            Object[] os = {this, savedInstanceState, point};
            hook.aroundJoinPageOpenPoint(new HCBaseActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // blocks screenshots and screen recording of this window
    public void preventScreenShot() {
        try {
            // Using FLAG_SECURE as both value and mask sets only that bit. A failure is logged,
            // not thrown.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG,"preventScreenShot failed: " + e.toString());
        }
    }

    public void enableScreenShot() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG,"enableScreenShot failed: " + e.toString());
        }
    }

    /**
     * True when the application info carries FLAG_DEBUGGABLE.
     */
    private boolean isApkDebugAble() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        HCLog.d(TAG, "activity on onResume:" + this);
        // Screenshots are blocked only when a subclass opts in and the app is not debuggable. In
        // every other case FLAG_SECURE is cleared on each resume, so a debuggable build always
        // allows capture.
        if (isPreventScreenShot() & !isApkDebugAble()) {
            preventScreenShot();
        } else {
            enableScreenShot();
        }

        long curTimes = System.currentTimeMillis();
        resumeData();
        long timeInterval = System.currentTimeMillis() - curTimes;
        if (timeInterval > 20) {
            HCLog.w(getTAG(), "initData, too long time: " + timeInterval);
        }
    }

    /**
     * Logs first, then runs the superclass onDestroy through super$onDestroy, because this static
     * body cannot call super directly.
     */
    static final void onDestroy_aroundBody2(HCBaseActivity ajc$this, JoinPoint point) {
        HCLog.d(TAG, "activity on onDestroy:" + ajc$this);
        ajc$this.super$onDestroy();
    }

    // the body runs through the UiHook page-close aspect
    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] os = {this, point};
            hook.aroundJoinPageClosePoint(new HCBaseActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The base click body only logs. The view and the join point are unused here.
     */
    static final void onClick_aroundBody4(HCBaseActivity ajc$this, View v, JoinPoint point) {
        HCLog.i(TAG, "onClick");
    }

    // the body runs through the UiHook click aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] os = {this, v, point};
            hook.aroundJoinClickPoint(new HCBaseActivity$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Must run after baseView is found. The title is added to baseView first, so the content added
     * later can be laid out below it.
     */
    private void initTitleLayout() {
        titleWidget = new HCTitleWidget();
        titleView = titleWidget.createView(this, new HCTitleWidget.TitleWidgetClickListener() {
            @Override
            public void onLeftBtnClick() {
                HCLog.d(getTAG(), "onBackClick");
                // The left button takes the same path as the hardware back key, so both reach the
                // click advice.
                onBackClick();
            }

            @Override
            public void onRefreshClick() {
                onRefresh();
            }
        });
        titleWidget.setTitleText(getTitleContentText());
        // title need layout first ，then layout baseView;
        baseView.addView(titleView);

        int statusBarHeight = LayoutUtil.getStatusBarHeight(this);
        View titleBarContainer = titleView.findViewById(R.id.hwmconf_widget_titlebar_common_layout);
        ViewGroup.MarginLayoutParams titleBarLP = (ViewGroup.MarginLayoutParams) titleBarContainer.getLayoutParams();
        // A top margin of the status-bar height pushes the title bar below the transparent status
        // bar that the window draws over.
        titleBarLP.setMargins(0, statusBarHeight, 0, 0);
        titleBarContainer.setLayoutParams(titleBarLP);
    }

    private boolean isValidLayout(int resId) {
        return resId > 0;
    }

    /**
     * Times initViewAndEventListeners for the given content view and warns when it takes over 20
     * ms.
     */
    private void initViews(View subView) {
        long curTimes = System.currentTimeMillis();
        initViewAndEventListeners(subView);
        long timeInterval = System.currentTimeMillis() - curTimes;
        if (timeInterval > 20) {
            HCLog.w(getTAG(), "initViewAndEventListeners, too long time: " + timeInterval);
        }
    }

    /**
     * Default hooks. By default a page shows the title bar and the status bar, applies the usual
     * top margin and allows screenshots.
     */
    protected boolean isShowTitleBar() {
        return true;
    }

    /**
     * webview top layout don't need statusbar margin;
     * @return if webview not need statusbar margin, return true.
     */
    protected boolean isWebViewTop() {
        return false;
    }

    protected boolean isShowStatusBar() {
        return true;
    }

    protected boolean isPreventScreenShot() {
        return false;
    }

    protected String getTitleContentText() {
        return getString(com.huawei.cloudlink.permission.R.string.hwmconf_new_app_name);
    }

    protected void refreshTitleContentText() {
        // titleWidget is set only when isShowTitleBar returned true during onCreate.
        titleWidget.setTitleText(getTitleContentText());
    }

    protected void refreshTitleContentText(String contentText) {
        // Looks up the title text view by id and does nothing when the current layout has none.
        TextView titleContentTextView = (TextView) findViewById(R.id.title_text);
        if (titleContentTextView != null) {
            titleContentTextView.setText(contentText);
        }
    }

    protected boolean isSmartProgram() {
        return false;
    }

    static final void onBackClick_aroundBody6(HCBaseActivity ajc$this, JoinPoint point) {
        // Real back body: it only finishes the activity.
        ajc$this.finish();
    }

    // the body runs through the UiHook click aspect
    protected void onBackClick() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] os = {this, point};
            hook.aroundJoinClickPoint(new HCBaseActivity$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        // Only the first ACTION_DOWN of the back key is handled here. Key repeats, the key-up and
        // every other key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (action == KeyEvent.ACTION_DOWN)
            && (event.getRepeatCount() == 0)) {
            onBackClick();
            // Returns false without calling super, so the default back handling never receives
            // this down event.
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Rethrows any Throwable unchecked so the overridden lifecycle methods keep their signatures.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreate body a way to reach super.onCreate, which a static method cannot
     * call itself.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
