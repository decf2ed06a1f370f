/*
 * Handles a click on a department's check box. After the UiHook click aspect, performClick finds
 * the department at the holder's position and asks the Listener to remove it when some pending
 * entry belongs to it, or to add it otherwise. The result comes back through a DeptCheckCallback
 * tied to this listener, which reaches the holder and adapter through its fields.
 */
package com.huawei.contact.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeptCheckClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once by the static initializer before any click.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final AddContactListItemAdapter adapter;

    final AddContactListItemAdapter.AddContactListDeptViewHolder deptViewHolder;

    // 初始化切面用到的静态连接点
    static {
        initStaticPart();
    }

    DeptCheckClickListener(AddContactListItemAdapter adapter,
            AddContactListItemAdapter.AddContactListDeptViewHolder deptViewHolder) {
        this.adapter = adapter;
        this.deptViewHolder = deptViewHolder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddContactListItemAdapter.java", DeptCheckClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.adapter.DeptCheckClickListener",
                        "android.view.View", "v", "", "void"), 214);
    }

    static final void performClick(DeptCheckClickListener listener, View v, JoinPoint point) {
        int position = listener.deptViewHolder.getAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.e(AddContactListItemAdapter.TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = listener.adapter.contactList.get(position);
        // Clicks on rows that are not departments, or with no Listener set, do nothing.
        if (item instanceof DeptItemModel && listener.adapter.mListener != null) {
            DeptItemModel deptItemModel = (DeptItemModel) item;
            HwmCallback callback = new DeptCheckCallback(listener);
            // The same test that ticks the box during binding, so the action matches what the user
            // saw before clicking.
            if (listener.adapter.isChildContactAdded(deptItemModel)) {
                listener.adapter.mListener.onDelDept(deptItemModel, callback);
                return;
            }
            listener.adapter.mListener.onAddDept(deptItemModel, callback);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new DeptCheckClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
