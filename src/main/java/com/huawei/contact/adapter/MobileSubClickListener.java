/*
 * Handles a click on the mobile sub option of a contact row. After the UiHook click aspect,
 * performClick fetches the row at the holder's position and the mobile box's state from before the
 * click and passes both to doMobileItemClicked, which adds or removes the mobile number.
 */
package com.huawei.contact.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactModel;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MobileSubClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once by the static initializer.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final AddContactListItemAdapter adapter;

    final AddContactListItemAdapter.AddContactListContentViewHolder contentViewHolder;

    // 初始化切面用到的静态连接点
    static {
        initStaticPart();
    }

    MobileSubClickListener(AddContactListItemAdapter adapter,
            AddContactListItemAdapter.AddContactListContentViewHolder contentViewHolder) {
        this.adapter = adapter;
        this.contentViewHolder = contentViewHolder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddContactListItemAdapter.java", MobileSubClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.adapter.MobileSubClickListener",
                        "android.view.View", "v", "", "void"), 300);
    }

    static final void performClick(MobileSubClickListener listener, View v, JoinPoint point) {
        int position = listener.contentViewHolder.getAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.e(AddContactListItemAdapter.TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = listener.adapter.contactList.get(position);
        // The state before the click decides between adding and removing; doMobileItemClicked sets
        // the box to the new state.
        boolean checked = listener.contentViewHolder.mobileSubCheck.isChecked();
        listener.adapter.doMobileItemClicked(listener.contentViewHolder, checked, item);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new MobileSubClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
