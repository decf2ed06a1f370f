/*
 * Shows a conference waiting room made of a WebView placed in a container, a half-time container
 * and a clickable main container. Display decisions belong to WaitingRoomPresenter, which calls
 * back through the WaitingRoomView methods to load the page URL and to show or hide the
 * containers. Lifecycle callbacks are forwarded to the presenter. The presenter can be missing
 * after clearData or a system re-creation, so each use is null-checked and onCreateView recreates
 * it. Short taps on the web page and clicks on the main container both toggle the toolbar; the
 * main-container clicks pass through UiHook around advice by way of
 * WaitingRoomFragment$AjcClosure1.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.presenter.WaitingRoomPresenter;
import com.huawei.hwmconf.presentation.view.WaitingRoomView;
import com.huawei.hwmconf.presentation.view.component.DiagnosableWebViewClient;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WaitingRoomFragment extends BaseFragment implements WaitingRoomView, View.OnClickListener {

    // join point describing the execution of onClick, handed to the UI hook aspect
    private static JoinPoint.StaticPart clickJoinPoint;

    private static final String TAG;

    static {
        // onClick reads clickJoinPoint, so it must be set before any click; running it in the
        // static initializer guarantees that when the class loads.
        initJoinPoints();
        TAG = WaitingRoomFragment.class.getSimpleName();
    }

    /**
     * Null when the fragment is built by the no-argument constructor and not yet through
     * onCreateView, and after clearData.
     */
    private WaitingRoomPresenter mWaitingRoomPresenter;

    /**
     * Inflated only once, so a later onCreateView returns the same view tree with the WebView and
     * its listeners still attached.
     */
    private View mParent;

    private View mMainContainer;

    private FrameLayout mWaitingRoomContainer;
    private WebView mWaitingRoomPage;
    private RelativeLayout mHalfTimeContainer;

    /**
     * Tells taps from drags by raw screen movement between DOWN and UP. For example, DOWN at (100,
     * 200) and UP at (105, 195) gives dx 5 and dy -5, both under 10, so the toolbar toggles; UP at
     * (115, 200) gives dx 15, so nothing happens.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        private static final float CLICK_DRAG_TOLERANCE = 10;
        private float downRawX;
        private float downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    float upRawX = event.getRawX();
                    float upRawY = event.getRawY();
                    float upDX = upRawX - downRawX;
                    float upDY = upRawY - downRawY;

                    if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                        if (mWaitingRoomPresenter != null) {
                            mWaitingRoomPresenter.showOrHideToolbar();
                        }
                    }
                    break;
                default:
                    break;
            }

            // Leaving the event unconsumed lets the WebView still scroll and handle taps on its
            // own content.
            return false;
        }
    };

    private static void initJoinPoints() {
        Factory factory = new Factory("WaitingRoomFragment.java", WaitingRoomFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment", "android.view.View", "v", "",
                        "void"), 167);
    }

    /**
     * Creates the presenter eagerly so that onCreate can forward savedInstanceState to it; a
     * fragment re-created through the constructor alone gets its presenter only in onCreateView.
     */
    public static WaitingRoomFragment newInstance() {
        WaitingRoomFragment waitingRoomFragment = new WaitingRoomFragment();
        waitingRoomFragment.setPresenter();
        return waitingRoomFragment;
    }

    public WaitingRoomFragment() {
        HCLog.i(TAG, " new WaitingRoomFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.hwmconf_fragment_waiting_room_layout, container, false);
            mWaitingRoomContainer = mParent.findViewById(R.id.waiting_room_container);
            mMainContainer = mParent.findViewById(R.id.main_container);
            mMainContainer.setOnClickListener(this);
            mWaitingRoomPage = initWebView();
            mWaitingRoomPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mWaitingRoomPage.setOnTouchListener(mTouchListener);
            mWaitingRoomContainer.addView(mWaitingRoomPage);
            mWaitingRoomPage.setVisibility(View.VISIBLE);
            mHalfTimeContainer = mParent.findViewById(R.id.half_time_container);
        }

        // The rotation is only logged here.
        int rotation = LayoutUtil.getRotation(getActivity());
        HCLog.i(TAG, "rotation: " + rotation);

        // Restores a presenter lost to clearData, or one that was never made because newInstance
        // was bypassed.
        if (mWaitingRoomPresenter == null) {
            setPresenter();
        }

        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onCreateView();
        }

        return mParent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onDestroy();
        }
    }

    @Override
    public void restoreView() {
        HCLog.d(TAG, " restoreView do nothing ");
    }

    public void setPresenter() {
        mWaitingRoomPresenter = new WaitingRoomPresenter(this);
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.d(TAG, " startMultiStreamScanRequest do nothing ");
    }

    /**
     * Static and given the fragment explicitly because the closure calls it from its stored state;
     * clicks from any other view id are ignored.
     */
    static final void onMainContainerClick(WaitingRoomFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.main_container) {
            if (fragment.mWaitingRoomPresenter != null) {
                fragment.mWaitingRoomPresenter.showOrHideToolbar();
            }
        }
    }

    // click handling is routed through the UI hook aspect, which runs the actual body via the closure
    @Override
    public void onClick(View v) {
        try {
            // Binds the static join point to this call, with this as both this and target and v as
            // the argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The hook receives the closure, and onMainContainerClick runs only if the advice
            // proceeds through it.
            hook.aroundJoinClickPoint(new WaitingRoomFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * After this, lifecycle forwarding and toolbar toggles are skipped until onCreateView creates
     * a new presenter.
     */
    public void clearData() {
        mWaitingRoomPresenter = null;
    }

    private WebView initWebView() {
        // Built from the application context given by Utils.getApp, not from the inflater's
        // context.
        WebView rootView = new WebView(Utils.getApp());

        WebSettings webSettings = rootView.getSettings();

        // File, content and geolocation access are turned off, while JavaScript and DOM storage
        // are turned on for the page; LOAD_NO_CACHE makes each load fetch from the network.
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the check; HTTP content inside an
        // HTTPS page is then blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        rootView.setBackgroundColor(Utils.getApp().getResources().getColor(R.color.hwmconf_color_normal_two));

        DiagnosableWebViewClient webClient = new DiagnosableWebViewClient();
        webClient.setListener(new DiagnosableWebViewClient.Listener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                HCLog.i(TAG, " onPageFinished ");
                // Makes the WebView visible once a page has finished loading.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        rootView.setWebViewClient(webClient);

        return rootView;
    }

    @Override
    public void loadWaitingRoomPage(String url) {
        // Before onCreateView creates the WebView, the URL is dropped rather than queued.
        if (mWaitingRoomPage != null) {
            mWaitingRoomPage.loadUrl(url);
        }
    }

    @Override
    public void setWaitingRoomPageVisibility(int visibility) {
        // Both visibility setters are no-ops until onCreateView has looked up their containers.
        if (mWaitingRoomContainer != null) {
            mWaitingRoomContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setHalfTimePageVisibility(int visibility) {
        if (mHalfTimeContainer != null) {
            mHalfTimeContainer.setVisibility(visibility);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable is thrown as it is; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
