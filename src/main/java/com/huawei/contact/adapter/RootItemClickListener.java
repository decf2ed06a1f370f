/*
 * Handles a click on a "show all" row and reports its group through onClickShowAll. The view type
 * captured when the holder was created is turned back into its item type. As with department rows,
 * the click passes the UiHook click aspect and then the throttle aspect before performClick runs.
 */
package com.huawei.contact.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class RootItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart;

    final AddContactListItemAdapter adapter;

    final AddContactListItemAdapter.AddContactListRootViewHolder rootViewHolder;

    /**
     * Fixed per holder; RecyclerView reuses a holder only for rows of the same view type, so it
     * always matches the row shown.
     */
    final int viewType;

    // 初始化切面用到的静态连接点
    static {
        initStaticPart();
    }

    RootItemClickListener(AddContactListItemAdapter adapter,
            AddContactListItemAdapter.AddContactListRootViewHolder rootViewHolder, int viewType) {
        this.adapter = adapter;
        this.rootViewHolder = rootViewHolder;
        this.viewType = viewType;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddContactListItemAdapter.java", RootItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.adapter.RootItemClickListener",
                        "android.view.View", "v", "", "void"), 181);
    }

    static final void performClick(RootItemClickListener listener, View v, JoinPoint point) {
        int position = listener.rootViewHolder.getAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.e(AddContactListItemAdapter.TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = listener.adapter.contactList.get(position);
        // Rows without a name show no text (see initRootView), and clicks on them are ignored.
        if (listener.adapter.mListener != null && !TextUtils.isEmpty(item.getName())) {
            listener.adapter.mListener.onClickShowAll(ContactSearchResultItemType.valueOf(listener.viewType));
        }
    }

    /**
     * Inner layer: hands the closure that calls performClick to throttleClickAround and unlinks it
     * afterwards, even when the hook throws.
     */
    static final void performThrottledClick(RootItemClickListener listener, View view, JoinPoint point) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {listener, view, point};
            AroundClosure closure = new RootItemClickListenerAjcClosure1(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingPoint);
            } finally {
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
            // This closure leads to performThrottledClick, not straight to performClick.
            AroundClosure closure = new RootItemClickListenerAjcClosure3(state);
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
