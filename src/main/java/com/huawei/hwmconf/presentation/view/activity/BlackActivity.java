/*
 * Shows a full-screen, title-less black view with window brightness lowered to 0.1. It closes when
 * paused, when resumed while the static isShow flag is false, or on the local broadcast action
 * below. onCreate and onDestroy pass their work to UiHook's page open and close advice through the
 * AjcClosure classes, which call the static bodies. Those bodies reach the superclass through
 * superOnCreate and superOnDestroy. The receiver is registered in the create body and unregistered
 * in the destroy body.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BlackActivity extends Activity {
    /**
     * Local broadcast action that makes any live instance finish through FinishUiReceiver.
     */
    private static final String WINDOWFLAGACTION = "com.huawei.blackActivityFinish";
    /**
     * Static, so setShow affects every instance; a false value takes effect at the next onResume.
     */
    private static boolean isShow = true;
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    static {
        // Join point descriptions are built once per class load and reused for every onCreate and
        // onDestroy call.
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("BlackActivity.java", BlackActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
            "4", "onCreate", "com.huawei.hwmconf.presentation.view.activity.BlackActivity", "android.os.Bundle",
            "savedInstanceState", "", "void"), 27);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
            "4", "onDestroy", "com.huawei.hwmconf.presentation.view.activity.BlackActivity", "", "", "", "void"), 39);
    }

    private FinishUiReceiver receiver;

    public static void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            UiHook.aspectOf().aroundJoinPageOpenPoint(
                    new BlackActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(
                            69648)
            );
        } catch (Throwable throwable) {
            // Anything thrown by the advice or the body propagates unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    static final void onCreate_aroundBody0(BlackActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.hwmconf_blackview);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Brightness applies to this window only, on the 0 to 1 scale.
        lp.screenBrightness = 0.1f;
        activity.getWindow().setAttributes(lp);
        activity.register();
    }

    @Override
    protected void onDestroy() {
        try {
            UiHook.aspectOf().aroundJoinPageClosePoint(
                    new BlackActivity$AjcClosure3(new Object[]{this, Factory.makeJP(onDestroyJoinPoint, this, this)}).linkClosureAndJoinPoint(
                            69648)
            );
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onDestroy_aroundBody2(BlackActivity activity, JoinPoint point) {
        activity.unRegister();
        activity.superOnDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen in any way ends it, and the zero transitions remove the close
        // animation.
        finish();
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After setShow(false), the screen closes as soon as it returns to the foreground.
        if (!isShow) {
            BlackActivity.this.finish();
        }
    }

    private class FinishUiReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && WINDOWFLAGACTION.equals(intent.getAction())) {
                finish();
            }
        }
    }

    private void register() {
        // The null check keeps repeated calls from registering a second receiver.
        if (receiver == null) {
            receiver = new FinishUiReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WINDOWFLAGACTION);
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
    }

    private void unRegister() {
        if (receiver != null) {
            // Unregisters the receiver created in register; nothing happens if register never ran.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check and the original throwable leaves unwrapped. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the catch
        // block ends in a throw.
        throw (T) thrown;
    }

    /**
     * Static body methods cannot use super, so these helpers make the superclass calls on their
     * behalf.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}
