/*
 * Shows one custom-layout toast at a time from a process-wide singleton whose settings persist
 * between calls. Callers chain the setters, then call showToast, which through the main-thread
 * runner cancels any current toast, builds a fresh Toast from the weakly held context with an
 * inflated text view, patches its internal handler on older Android versions, and shows it only
 * while the app is in the foreground. A Handler on the main looper drops the reference after the
 * expected display time, and cancelToastMessage cancels early. The foreground flag is fed by
 * ApplicationState events from the default EventBus, to which the singleton registers once when
 * created.
 */
package com.huawei.hwmcommonui.ui.popup.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToastBuilder {
    private static final String TAG = ToastBuilder.class.getSimpleName();

    private static final int LONG_DELAY = 3500;

    private static final int SHORT_DELAY = 2000;

    /**
     * Sentinel value: when mGravity equals it, buildToast leaves the toast's own gravity
     * untouched, while the field's default is CENTER.
     */
    private static final int DEFAULT_GRAVITY = -1;

    private static volatile ToastBuilder instance = null;

    /**
     * Held weakly so the singleton does not keep an Activity alive; once the referent is
     * collected, showToast builds and shows nothing until a new context is set.
     */
    private WeakReference<Context> mContextReference;

    private String mText = "";

    private volatile boolean mIsSingleLine = false;

    private volatile int mMaxTextWidth;

    private volatile TruncateAt mTruncateAt;

    private int mGravity = Gravity.CENTER;

    private int mDuration = Toast.LENGTH_SHORT;

    private Toast mToast;

    private boolean isForeground = true;

    /**
     * Bound to the main looper, so cancelTask always runs there whichever thread posted it.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());

    private ToastBuilder() {
        // Registration is never undone, so the singleton receives ApplicationState events for the
        // life of the process.
        EventBus.getDefault().register(this);
    }

    public static synchronized ToastBuilder getInstance() {
        if (instance == null) {
            instance = new ToastBuilder();
        }
        return instance;
    }

    /**
     * Values set through these setters stay on the singleton and apply to every later showToast
     * until changed, so a caller relying on defaults must set them again.
     */
    public ToastBuilder setmContextReference(Context _mContextReference) {
        mContextReference = new WeakReference<>(_mContextReference);
        return this;
    }

    public ToastBuilder setmText(String _mText) {
        mText = _mText;
        return this;
    }

    public ToastBuilder setmGravity(int _mGravity) {
        mGravity = _mGravity;
        return this;
    }

    public ToastBuilder setmDuration(int _mDuration) {
        mDuration = _mDuration;
        return this;
    }

    public ToastBuilder setMaxTextWidth(int width) {
        mMaxTextWidth = width;
        return this;
    }

    public ToastBuilder setSingleLine(boolean singleLine) {
        mIsSingleLine = singleLine;
        return this;
    }

    public ToastBuilder setTruncateAt(TruncateAt truncateAt) {
        mTruncateAt = truncateAt;
        return this;
    }

    public void showToast() {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Removing the pending cancel first stops the previous toast's timer from cancelling
            // the toast built below.
            myHandler.removeCallbacks(cancelTask);

            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }

            // With no usable context buildToast leaves mToast null, hook only logs, and nothing is
            // shown.
            buildToast();
            hook(mToast);

            if (mToast != null) {
                if (isForeground) {
                    mToast.show();
                    // Toast.LENGTH_SHORT is 0 and maps to 2000 ms; any other duration, such as
                    // LENGTH_LONG (1), maps to 3500 ms, after which cancelTask drops the
                    // reference.
                    myHandler.postDelayed(cancelTask, mDuration == 0 ? SHORT_DELAY : LONG_DELAY);
                } else {
                    // In the background the new toast is discarded unshown rather than queued.
                    mToast = null;
                }
            }
        });
    }

    private void buildToast() {
        if (mContextReference == null || mContextReference.get() == null) {
            return;
        }

        // The text is null because buildView replaces the standard view with the inflated layout
        // that carries mText.
        mToast = Toast.makeText(mContextReference.get().getApplicationContext(), null, mDuration);
        buildView();

        if (mGravity != DEFAULT_GRAVITY) {
            mToast.setGravity(mGravity, 0, 0);
        }
    }

    private void buildView() {
        if (mContextReference == null || mContextReference.get() == null) {
            HCLog.i(TAG, "mContextReference null " + mContextReference);
            return;
        }

        View view = LayoutInflater.from(mContextReference.get()).inflate(R.layout.hwmconf_toast_layout, null);
        TextView mTextView = view.findViewById(R.id.toast_text);

        // Zero or a negative width keeps the layout's own maximum width.
        if (mMaxTextWidth > 0) {
            mTextView.setMaxWidth(mMaxTextWidth);
        }
        if (mIsSingleLine) {
            mTextView.setSingleLine();
        } else {
            mTextView.setSingleLine(false);
        }
        // With no truncation set, long text is ellipsized at the end.
        if (mTruncateAt != null) {
            mTextView.setEllipsize(mTruncateAt);
        } else {
            mTextView.setEllipsize(TruncateAt.END);
        }
        mTextView.setText(mText);
        mToast.setView(view);
    }

    /**
     * 通过Android反射机制，修改Toast的Tn内部Handler类的消息分发
     */
    private static void hook(Toast toast) {
        if (toast == null) {
            HCLog.i(TAG, "toast is null");
            return;
        }
        // From Android O (API 26) on, the toast is left unpatched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Field handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // The toast's internal handler is swapped for a wrapper that delegates handling to the
            // original but catches exceptions during dispatch, so they are logged instead of
            // propagating; reflection failures are only logged and the toast is used unpatched.
            handlerField.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {
            HCLog.i("ToastUtil", "toast hook handler exception = " + e.toString());
        }
    }

    /**
     * 安全 Handler
     */
    public static class SafelyHandlerWrapper extends Handler {

        /**
         * The toast's original handler, to which every message not carrying its own Runnable is
         * passed.
         */
        private Handler impl;

        /**
         * Create
         *
         * @param impl 原始的Handler
         */
        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage either runs a posted Runnable or calls handleMessage
                // below, so both paths fall inside this catch.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Log.i("ToastUtil", "toast dispatch msg exception = " + e.toString());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
        }
    }

    public void cancelToastMessage() {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The pending cancel is removed only when a toast is tracked; with none, the call does
            // nothing.
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
                myHandler.removeCallbacks(cancelTask);
            }
        });
    }

    /**
     * Runs after the delay chosen in showToast, cancelling the toast and clearing the reference so
     * the next showToast starts from null.
     */
    private Runnable cancelTask = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState message) {
        // Any state other than FOREGROUND counts as background.
        isForeground = message.getState() == ApplicationState.State.FOREGROUND;
    }

}
