/*
 * Handles a click on a department row and reports it through onClickDeptItem. The click passes two
 * UiHook layers: onClick hands the click aspect a closure that calls performThrottledClick, which
 * hands the throttle aspect a second closure that calls performClick. The row is reported only
 * when it is a DeptItemModel and a Listener is set; a holder with no adapter position is logged
 * and ignored.
 */
package com.huawei.contact.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class DeptItemClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final AddContactListItemAdapter adapter;

    final AddContactListItemAdapter.AddContactListDeptViewHolder deptViewHolder;

    // 初始化切面用到的静态连接点
    static {
        initStaticPart();
    }

    DeptItemClickListener(AddContactListItemAdapter adapter,
            AddContactListItemAdapter.AddContactListDeptViewHolder deptViewHolder) {
        this.adapter = adapter;
        this.deptViewHolder = deptViewHolder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddContactListItemAdapter.java", DeptItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.adapter.DeptItemClickListener",
                        "android.view.View", "v", "", "void"), 199);
    }

    static final void performClick(DeptItemClickListener listener, View v, JoinPoint point) {
        int position = listener.deptViewHolder.getAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.e(AddContactListItemAdapter.TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = listener.adapter.contactList.get(position);
        if (item instanceof DeptItemModel && listener.adapter.mListener != null) {
            listener.adapter.mListener.onClickDeptItem((DeptItemModel) item);
        }
    }

    /**
     * Inner layer: repackages the same listener, view and join point into the closure that calls
     * performClick and hands it to throttleClickAround.
     */
    static final void performThrottledClick(DeptItemClickListener listener, View view, JoinPoint point) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {listener, view, point};
            AroundClosure closure = new DeptItemClickListenerAjcClosure1(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingPoint);
            } finally {
                // Runs even when the hook throws, so each stack-linked closure is always paired
                // with its unlink.
                closure.unlink();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @Throttle
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            // This closure leads to performThrottledClick, which adds the throttle layer before
            // performClick.
            AroundClosure closure = new DeptItemClickListenerAjcClosure3(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingPoint);
            } finally {
                closure.unlink();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
