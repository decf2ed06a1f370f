/*
 * Template activity whose real lifecycle work lives in the static onCreate_aroundBody0 and
 * onDestroy_aroundBody2, which take the activity as ajc$this. The overridden onCreate and
 * onDestroy only pack the arguments and a join point into a closure and hand it to UiHook. Content
 * sits in a vertical LinearLayout root: the bound layout fills the height that remains, and
 * initNavigationBar inserts a bar at index 0. The navigation setters and loading helpers act on
 * the shared navigationBar and mLoadingBuilder fields, which stay null until they are first
 * created.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of the meeting, chat and contact screens: onCreate runs the template
 * (initParamsFromIntent, restoreView, bindLayout, initView, setPresenter, initNavigation, initData),
 * a navigation bar can be put above the bound layout, and lifecycle entry points are routed through
 * UiHook aspects as in HCBaseActivity.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static join-point descriptors for onCreate and onDestroy, built once in the static
     * initializer before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    private static final String TAG = BaseActivity.class.getSimpleName();

    protected NavigationBar navigationBar;

    protected boolean isPreventScreenShot = false;

    private LinearLayout mRootView;

    private GlobalLoadingBuilder mLoadingBuilder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmcommonui.ui.view.activity.BaseActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 60);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmcommonui.ui.view.activity.BaseActivity", "",
                "", "", "void"), 120);
    }

    /**
     * Real onCreate body.
     */
    static final void onCreate_aroundBody0(BaseActivity ajc$this, Bundle savedInstanceState, JoinPoint point) {
        ajc$this.callOnCreate();
        // super$onCreate is how this static body reaches AppCompatActivity.onCreate, because a
        // static method cannot call super itself.
        ajc$this.super$onCreate(savedInstanceState);
        // The requested orientation is set before any content exists: sensor-driven on tablets and
        // portrait elsewhere, unless getScreenOrientation is overridden.
        ajc$this.setTabletScreenOrientation();
        // Subclasses receive the intent extras here, or null when there is no intent; getExtras
        // also gives null when the intent carries no extras.
        ajc$this.initParamsFromIntent(ajc$this.getIntent() == null ? null : ajc$this.getIntent().getExtras());
        // Gets the raw saved state, which is null on a first launch.
        ajc$this.restoreView(savedInstanceState);
        // The root is created before the content so initNavigationBar can later insert the bar
        // above it.
        ajc$this.mRootView = new LinearLayout(ajc$this);
        ajc$this.mRootView.setOrientation(LinearLayout.VERTICAL);
        int layoutId = ajc$this.bindLayout();
        // A zero or negative layout id skips inflation and leaves the root empty.
        if (layoutId > 0) {
            // Inflating with attachToRoot false lets the layout's attributes resolve against the
            // root; addView then replaces its params with the weighted ones.
            View contentView = LayoutInflater.from(ajc$this).inflate(layoutId, ajc$this.mRootView, false);
            // Height 0 with weight 1 gives the content all the height left under the bar; for
            // example, an 800 px root with a 100 px bar leaves 700 px.
            ajc$this.mRootView.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        ajc$this.setContentView(ajc$this.mRootView);
        ajc$this.setFontDark(ajc$this.isStatusBarFontDark());
        // initView runs before setPresenter and initNavigation, so views exist when those run;
        // initData comes last.
        ajc$this.initView();
        ajc$this.setPresenter();
        ajc$this.initNavigation();
        ajc$this.initData();
        // onDestroy checks the same method before unregistering, so it must return the same value
        // both times for registration and removal to pair up.
        if (ajc$this.isRegisterOrientationChangedListener()) {
            ajc$this.registerOrientationEventListener();
        }
    }

    // the body runs through the UiHook page-open aspect
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity as both this and target, with the bundle as its
            // only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            // The array order matches the onCreate_aroundBody0 parameters: activity, bundle, join
            // point.
            Object[] os = {this, savedInstanceState, point};
            UiHook.aspectOf().aroundJoinPageOpenPoint(new BaseActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the advice, checked or not, leave this method
            // unchanged.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screenshots stay allowed in debuggable builds.
        if (isPreventScreenShot && !isApkDebugAble()) {
            preventScreenShot();
        }
    }

    /**
     * Real onDestroy body.
     */
    static final void onDestroy_aroundBody2(BaseActivity ajc$this, JoinPoint point) {
        // Loading is dismissed and the orientation listener removed, then the subclass destroy
        // hook runs, all before the framework's onDestroy.
        HCLog.d(TAG, "activity on onDestroy:" + ajc$this);
        ajc$this.hideLoading();
        if (ajc$this.isRegisterOrientationChangedListener()) {
            ajc$this.unregisterOrientationEventListener();
        }
        ajc$this.destroy();
        ajc$this.super$onDestroy();
    }

    // the body runs through the UiHook page-close aspect
    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            Object[] os = {this, point};
            UiHook.aspectOf().aroundJoinPageClosePoint(new BaseActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The default 0 makes onCreate skip inflation, leaving only what initNavigationBar adds.
     */
    public int bindLayout() {
        return 0;
    }

    public void initView() {
    }

    public void initNavigation() {
    }

    public void initData() {
    }

    public void setPresenter() {
    }

    /**
     * The parameter receives the intent extras, not the saved instance state.
     */
    public void initParamsFromIntent(Bundle savedInstanceState) {
    }

    public void restoreView(Bundle savedInstanceState) {
    }

    public void destroy() {
    }

    /**
     * Runs first in onCreate, before the framework's onCreate.
     */
    protected void callOnCreate() {
    }

    /**
     * Navigation back: takes the screen's own back (onBackPressed) unless shouldFinish says otherwise.
     */
    protected void onBackClicked() {
        // When shouldFinish returns false, the tap is ignored and onBackPressed is not called.
        if (shouldFinish()) {
            onBackPressed();
        }
    }

    protected void onSureClicked() {
    }

    protected boolean shouldFinish() {
        return true;
    }

    protected boolean isStatusBarFontDark() {
        return true;
    }

    public boolean isRegisterOrientationChangedListener() {
        return false;
    }

    protected void registerOrientationEventListener() {
    }

    protected void unregisterOrientationEventListener() {
    }

    protected int getScreenOrientation() {
        // Tablets rotate with the sensor, while other devices stay fixed to portrait.
        return LayoutUtil.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    protected void setTabletScreenOrientation() {
        setScreenOrientation(getScreenOrientation());
    }

    /**
     * Puts a navigation bar above the bound layout: the title on the back side, the sure text on
     * the other (none when null).
     */
    public NavigationBar initNavigationBar(String title, String sure) {
        // The bar is built only once; later calls just update the texts, so the view and callback
        // are set a single time.
        if (navigationBar == null) {
            navigationBar = new NavigationBar();
            View barView = navigationBar.createView(new WeakReference<Context>(this));
            // If this runs before onCreate built the root, the bar exists but its view is never
            // attached, and no later call retries because navigationBar is already set.
            if (mRootView != null && barView != null) {
                mRootView.addView(barView, 0);
            }
            navigationBar.setNavigationCallback(new BaseActivity$1(this));
        }
        // A null title or sure text leaves the current value as it is, which addEmptyNavigationBar
        // relies on.
        if (title != null) {
            navigationBar.setBackTextView(title);
        }
        if (sure != null) {
            navigationBar.setSureTextView(sure);
        }
        return navigationBar;
    }

    /** An empty bar: no back in it, the page shows its own. */
    public NavigationBar addEmptyNavigationBar() {
        NavigationBar bar = initNavigationBar(null, null);
        bar.setBackViewVisibility(View.GONE);
        return bar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Keeps the bar's back text in step with the activity title once a bar exists.
        if (navigationBar != null && title != null) {
            navigationBar.setBackTextView(title.toString());
        }
    }

    public void setNavigationBackgroundColor(int colorResId) {
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(colorResId);
        }
    }

    public void setMenuList(List<NavigationMenu> navigationMenus) {
        if (navigationBar != null) {
            navigationBar.setMenuList(navigationMenus);
        }
    }

    public void setMenuVisiable(int menuId, int visibility) {
        // Does nothing when there is no bar, no bar view, or no view with that id.
        if (navigationBar == null || navigationBar.getmNavigationView() == null) {
            return;
        }
        View menu = navigationBar.getmNavigationView().findViewById(menuId);
        if (menu != null) {
            menu.setVisibility(visibility);
        }
    }

    public void setMenuVisiable(int menuId, boolean isVisible) {
        // false maps to GONE, so a hidden menu also gives up its space.
        setMenuVisiable(menuId, isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSureText(String sureText) {
        if (navigationBar != null) {
            navigationBar.setSureTextView(sureText);
        }
    }

    public void setSureTextVisibility(int visibility) {
        if (navigationBar != null) {
            navigationBar.setSureTextVisibility(visibility);
        }
    }

    public void setSureTextBgImg(int sureImgRes) {
        if (navigationBar != null) {
            navigationBar.setSureTextBgImg(sureImgRes);
        }
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void clearEditTextFocus() {
        View focus = getCurrentFocus();
        // Only an EditText loses focus; any other focused view keeps it.
        if (focus instanceof EditText) {
            focus.clearFocus();
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean enableCancel) {
        if (isFinishing()) {
            return;
        }
        // Dismissing first means at most one loading dialog is tracked at a time.
        hideLoading();
        mLoadingBuilder = new GlobalLoadingBuilder(this);
        mLoadingBuilder.setCancelable(enableCancel).setCanceledOnTouchOutside(false).show();
    }

    public void hideLoading() {
        if (mLoadingBuilder == null) {
            return;
        }
        // An IllegalArgumentException from dismiss is logged, not thrown, and the reference is
        // cleared in every case so a later showLoading starts fresh.
        try {
            mLoadingBuilder.dismiss();
        } catch (IllegalArgumentException e) {
            HCLog.i(TAG, " hideLoading " + e.toString());
        }
        mLoadingBuilder = null;
    }

    /**
     * Dark status-bar icons on a light bar, or light icons on a dark bar.
     */
    public void setFontDark(boolean isDark) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other system UI flags on the decor view are
        // kept.
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    // blocks screenshots and screen recording of this window
    public void preventScreenShot() {
        try {
            // Using FLAG_SECURE as both value and mask turns on just that flag and leaves the
            // other window flags as they are.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG, "preventScreenShot failed: " + e.toString());
        }
    }

    public void enableScreenShot() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            HCLog.e(TAG, "enableScreenShot failed: " + e.toString());
        }
    }

    private boolean isApkDebugAble() {
        ApplicationInfo applicationInfo = getApplicationInfo();
        // Reads the app's debuggable flag from ApplicationInfo on each call.
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable is thrown as it is;
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
