/*
 * Click listener that ignores clicks arriving within one second of the last handled click and
 * passes the others to onSingleClick. onClick packs the listener, view and a join point into an
 * OnSingleClickListenerClosure and hands it to UiHook.aroundJoinClickPoint. Running that closure
 * calls onClickAroundBody, where the throttle check is made.
 */
package com.huawei.hwmcommonui.utils;

import android.view.View;

import com.huawei.hwmfoundation.hook.uihook.UiHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Time in ms of the last handled click; it starts at 0, so the first click always passes.
     */
    private long preTime;

    private int delaySecond = 1000;

    static {
        initStaticPart();
    }

    // 描述onClick执行点，供UiHook切面使用
    private static void initStaticPart() {
        Factory factory = new Factory("OnSingleClickListener.java", OnSingleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.utils.OnSingleClickListener",
                        "android.view.View", "view", "", "void"), 18);
    }

    static final void onClickAroundBody(OnSingleClickListener listener, View view, JoinPoint point) {
        long currentTime = System.currentTimeMillis();
        // Example: a click handled at 10000 ms and a new click at 10800 ms gives 800, not over
        // 1000, so it is ignored; one at 11001 ms is handled. preTime moves only on handled
        // clicks.
        boolean needHandle = (currentTime - listener.preTime) > listener.delaySecond;
        if (needHandle) {
            listener.onSingleClick(view);
            listener.preTime = currentTime;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, point};
            // 点击处理交由UiHook切面包裹执行
            hook.aroundJoinClickPoint(new OnSingleClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows through an unchecked cast, so checked throwables leave onClick unwrapped.
            throw rethrow(thrown);
        }
    }

    protected abstract void onSingleClick(View view);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
