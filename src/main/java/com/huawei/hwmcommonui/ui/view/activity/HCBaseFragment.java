/*
 * Base fragment that builds a shared page shell. onCreateView inflates a RelativeLayout root, adds
 * a title bar from HCTitleWidget when isShowTitleBar allows it, and places the subclass layout
 * below that bar. It then calls the subclass hooks initViewAndEventListeners and initData.
 * Lifecycle callbacks register and unregister the fragment with the default EventBus when
 * needEventBus is true, call resumeData on resume, and dispose the collected Rx subscriptions on
 * destroy. Clicks and back clicks become join points handed to UiHook with a closure whose run
 * ends in onClickBody or onBackClickBody.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.view.title.HCTitleWidget;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类
 */
public abstract class HCBaseFragment extends Fragment implements View.OnClickListener, HCCommonLogic {
    /**
     * Built once by initJoinPoints in the static block; each onClick call creates its own join
     * point from this shared descriptor.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private static JoinPoint.StaticPart onBackClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Set only inside onCreateView when isShowTitleBar returns true, and left null otherwise.
     */
    protected HCTitleWidget titleWidget;

    /**
     * Root RelativeLayout of the base layout; the title view and the subclass content are both
     * added to it.
     */
    private RelativeLayout baseView;

    /**
     * Stays null when the title bar is hidden, which is how onCreateView decides whether to anchor
     * the content below it.
     */
    private View titleView;

    /**
     * 界面销毁时自动取消订阅者
     */
    private CompositeDisposable mCompositeDisposable;

    private static final String TAG = HCBaseFragment.class.getSimpleName();

    /**
     * 初始化点击切面的静态连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HCBaseFragment.java", HCBaseFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment",
                "android.view.View", "v", "", "void"), 100);
        onBackClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment", "",
                "", "", "void"), 194);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needEventBus is asked again in onDestroy, so it must give the same answer both times for
        // register and unregister to stay paired.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; container
        // only supplies layout params.
        View view = inflater.inflate(R.layout.hwmconf_activity_base_layout, container, false);
        baseView = view.findViewById(R.id.music_base_layout);
        // The title is added first so that titleView exists when the content's BELOW rule refers
        // to its id.
        if (isShowTitleBar()) {
            initTitleLayout();
        }
        // A layout id of zero or less skips content inflation and initViews, but initData still
        // runs.
        if (isValidLayout(getLayoutResId())) {
            // With no parent, the layout's own root params are dropped, and subViewLP gives it
            // match-parent size instead.
            View subMainView = inflater.inflate(getLayoutResId(), null);
            RelativeLayout.LayoutParams subViewLP = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (titleView != null) {
                // Without this rule the content would overlap the title, because RelativeLayout
                // places children at its top-left by default.
                subViewLP.addRule(RelativeLayout.BELOW, titleView.getId());
            }
            baseView.addView(subMainView, subViewLP);
            initViews(subMainView);
        }
        // Runs after initViews, so views set up there are already available to data
        // initialization.
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeData();
    }

    @Override
    public void onDestroy() {
        HCLog.d(TAG, "fragment on onDestroy:" + this);
        super.onDestroy();
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Null when addDisposable was never called; disposing cancels every subscription added
        // through addDisposable.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * onClickBody 切面
     *
     * @param fragment fragment
     * @param view view
     * @param point join point
     */
    static final void onClickBody(HCBaseFragment fragment, View view, JoinPoint point) {
        HCLog.d(TAG, "onClick");
    }

    @Override
    public void onClick(View view) {
        try {
            // The state array order (fragment, view, point) must match the casts in
            // OnClickClosure.run.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            // When UiHook runs the closure, it calls onClickBody, which here only logs.
            hook.aroundJoinClickPoint(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the hook escape unchanged, checked ones included,
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * 是否显示title bar，默认显示，如需要隐藏则重写该方法
     *
     * @return 是否显示title bar
     */
    protected boolean isShowTitleBar() {
        return true;
    }

    /**
     * 当前子模块是否属于首层级模块。
     * 首层级模块：对外层而言，是第一层级模块，没有上一级模块
     * 作用：如果当前子模块属于首层级模块，则点击标题栏左键时不触发返回
     *
     * @return 默认为false，父类屏蔽该方法即可。
     */
    public boolean isFirstLevelActivity() {
        return false;
    }

    /**
     * 用于初始化TitleView 标题文本，由于可能会为多语言考虑，所以加一个可配置方法点
     * 默认取常量标题。用户可以单独自定义多语言逻辑
     *
     * @return title content text
     */
    protected String getTitleContentText() {
        return getString(com.huawei.cloudlink.permission.R.string.hwmconf_new_app_name);
    }

    /**
     * 刷新Title Text
     */
    protected void refreshTitleContentText() {
        // Requires titleWidget, so the title bar must be shown and onCreateView must have run.
        titleWidget.setTitleText(getTitleContentText());
    }

    protected void refreshTitleContentText(String title) {
        if (null != getActivity()) {
            // Looks the title up in the whole activity rather than through titleWidget; if no view
            // has that id, nothing changes.
            TextView titleView = getActivity().findViewById(R.id.title_text);
            if (titleView != null) {
                titleView.setText(title);
            }
        } else {
            HCLog.e(TAG, "getActivity is null");
        }
    }

    /**
     * 马甲包小程序标记
     *
     * @return 是否是小程序
     */
    protected boolean isSmartProgram() {
        return false;
    }

    /**
     * 赋能平台小程序ID
     *
     * @return 小程序ID
     */
    protected String getSmartProgramID() {
        HCLog.i(TAG, "getSmartProgramID");
        return null;
    }

    /**
     * onBackClickBody 切面
     *
     * @param fragment fragment
     * @param point join point
     */
    static final void onBackClickBody(HCBaseFragment fragment, JoinPoint point) {
        // The default back action finishes the host activity, not just this fragment.
        if (null != fragment.getActivity()) {
            fragment.getActivity().finish();
        } else {
            HCLog.e(TAG, "getActivity is null");
        }
    }

    /**
     * 返回键点击事件
     */
    protected void onBackClick() {
        try {
            JoinPoint point = Factory.makeJP(onBackClickJoinPoint, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, point};
            // The state order is fragment then join point, matching the casts in
            // OnBackClickClosure.run.
            hook.aroundJoinClickPoint(new OnBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 刷新页面数据，父类实现控制台log输出，子类重写该方法
     */
    @Override
    public void resumeData() {
        HCLog.i(TAG, "resumeData");
    }

    /**
     * 延迟2秒关闭 整个页面
     */
    public void finishActivityDelay() {
        // The no-argument Handler posts to the calling thread's Looper, so the caller needs one,
        // normally the main thread.
        Handler h = new Handler();
        h.postDelayed(() -> {
            // getActivity is checked when the task runs, since the fragment may have been detached
            // during the 2000 ms wait.
            if (null != getActivity()) {
                getActivity().finish();
            } else {
                HCLog.e(TAG, "getActivity is null");
            }
        }, 2000L);
    }

    protected void addDisposable(Disposable disposable) {
        // Created lazily on first use. Once onDestroy has disposed it, RxJava's
        // CompositeDisposable disposes any disposable added afterwards.
        if (null == mCompositeDisposable) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private boolean isValidLayout(int layoutResID) {
        return layoutResID > 0;
    }

    private void initViews(View subMainView) {
        long curTimes = System.currentTimeMillis();
        initViewAndEventListeners(subMainView);
        long timeInterval = System.currentTimeMillis() - curTimes;
        // Only a warning: more than 20 ms spent in initViewAndEventListeners is logged under the
        // subclass's tag.
        if (timeInterval > 20) {
            HCLog.w(getTAG(), "initViewAndEventListeners, too long time: " + timeInterval);
        }
    }

    private void initTitleLayout() {
        titleWidget = new HCTitleWidget();
        titleView = titleWidget.createView(getActivity(), new HCTitleWidget.TitleWidgetClickListener() {
            @Override
            public void onLeftBtnClick() {
                // First-level pages ignore the left title button, so it cannot close the activity.
                if (!isFirstLevelActivity()) {
                    HCLog.d(getTAG(), "onBackClick");
                    onBackClick();
                }
            }

            @Override
            public void onRefreshClick() {
                onRefresh();
            }
        });
        titleWidget.setTitleText(getTitleContentText());
        baseView.addView(titleView);
    }

    /**
     * Fragment是否需要使用EventBus, 需实现此接口
     *
     * @return 是否需要使用EventBus
     */
    protected abstract Boolean needEventBus();

    /**
     * 不经包装地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so checked throwables pass without a
        // throws clause. The RuntimeException return type is never produced; it only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
