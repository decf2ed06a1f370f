/*
 * Ties a fragment's lifecycle and visibility to a LargeViewDisplayStrategy, which reports display
 * mode changes back through this presenter as its DisplayModeChangeCallBack. The strategy is
 * created lazily in onResume or when the fragment becomes really visible, and the presenter then
 * registers itself as the callback. onStop, onDestroy and loss of visibility unregister the
 * callback and drop the instance. Real visibility needs both the user visible hint and the app
 * being in the foreground. The zoom and edge queries read the shared view so swipes can be passed
 * to the parent.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.interactor.DisplayModeChangeCallBack;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategy;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

public abstract class BaseFragmentPresenter implements FragmentPresenter, DisplayModeChangeCallBack {
    private static final String TAG = BaseFragmentPresenter.class.getSimpleName();
    // 标识fragment是否已执行onCreateView
    boolean isCreateViewFinished = false;

    // 标识Fragment是否对用户可见
    volatile boolean mUserVisibleHint = false;

    // 标识Fragment对应的View是否已初始化完成
    boolean isViewInitFinished = false;

    /**
     * Null whenever no strategy is active; each path that clears it first unregisters this
     * presenter as its callback.
     */
    LargeViewDisplayStrategy mDisplayStrategy;

    //同时满足两个条件，UI才是对用户可见的，底层接口信息才会有回调
    boolean isRealVisibleToUser() {
        boolean isForeground = ConfUIConfig.getInstance().isForeground();
        return mUserVisibleHint && isForeground;
    }

    /**
     * 初始化管理类
     * return true代表新建了实例，false代表已初始化过
     */
    private boolean initDisplayStrategy() {
        if (mDisplayStrategy == null) {
            mDisplayStrategy = new LargeViewDisplayStrategyImpl();
            HCLog.i(TAG, "initDisplayStrategy new instance : " + mDisplayStrategy);
            return true;
        }
        HCLog.i(TAG, "initDisplayStrategy, has inited");
        return false;
    }

    /**
     * 设置或反注册回调
     */
    private void setDisplayModeChangeCallback(DisplayModeChangeCallBack callBack) {
        if (mDisplayStrategy != null) {
            HCLog.i(TAG, "setDisplayModeChangeCallback : " + callBack);
            mDisplayStrategy.setDisplayModeChangeCallback(callBack);
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, "enter onDestroy ");
        isViewInitFinished = false;
        isCreateViewFinished = false;
        setDisplayModeChangeCallback(null);
        mDisplayStrategy = null;
    }

    public void onStop() {
        setDisplayModeChangeCallback(null);
        mDisplayStrategy = null;
    }

    public void onPause() {
        HCLog.i(TAG, "enter presenter onPause ");
    }

    public void onResume() {
        // needLoadView is true only when a new strategy is created here, so MODE_VIEW_INIT is sent
        // once per new instance; if setUserVisibleHint already created one, the event is skipped.
        boolean needLoadView = initDisplayStrategy();
        setDisplayModeChangeCallback(this);
        if (needLoadView) {
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        } else {
            HCLog.i(TAG, "resume from onCreate, no need to update UI twice");
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is stored before the check, so a false hint, or a true hint while the app is in
        // the background, unregisters and drops the strategy.
        mUserVisibleHint = isVisibleToUser;
        if (isRealVisibleToUser()) {
            initDisplayStrategy();
            setDisplayModeChangeCallback(this);
        } else {
            setDisplayModeChangeCallback(null);
            mDisplayStrategy = null;
        }
    }

    public void onPageSelected() {
        mUserVisibleHint = true;
    }

    public boolean notZoom() {
        // 若未双击放大，滑动事件给上层
        return !NativeSDK.getConfShareApi().getShareView().isZoom();
    }

    public boolean leftEdge() {
        // 若已经拖到左边界,界面右滑给上层
        return NativeSDK.getConfShareApi().getShareView().isLeftEdge();
    }

    public boolean rightEdge() {
        // 若已经拖到右边界, 界面左滑给上层
        return NativeSDK.getConfShareApi().getShareView().isRightEdge();
    }
}
