/*
 * Handles a click on a whole contact row. onClick builds a join point for itself and hands a
 * closure that calls performClick to the UiHook click aspect. performClick looks up the row at the
 * holder's current position; in add mode it changes the selection through doListItemClicked using
 * the main box's state from before the click, otherwise it reports the row through onClickItem.
 */
package com.huawei.contact.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactModel;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ContentItemClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once by the static initializer; onClick cannot build its
     * join point without it.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final AddContactListItemAdapter adapter;

    final AddContactListItemAdapter.AddContactListContentViewHolder contentViewHolder;

    // 初始化切面用到的静态连接点
    static {
        initStaticPart();
    }

    ContentItemClickListener(AddContactListItemAdapter adapter,
            AddContactListItemAdapter.AddContactListContentViewHolder contentViewHolder) {
        this.adapter = adapter;
        this.contentViewHolder = contentViewHolder;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AddContactListItemAdapter.java", ContentItemClickListener.class);
        // Describes execution of this class's onClick(View); the other arguments are passed as
        // given.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.adapter.ContentItemClickListener",
                        "android.view.View", "v", "", "void"), 253);
    }

    static final void performClick(ContentItemClickListener listener, View v, JoinPoint point) {
        int position = listener.contentViewHolder.getAdapterPosition();
        if (RecyclerView.NO_POSITION == position) {
            HCLog.e(AddContactListItemAdapter.TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = listener.adapter.contactList.get(position);
        if (listener.adapter.isAddContact) {
            // The main box's state from before this click decides whether doListItemClicked
            // removes or adds.
            boolean checked = listener.contentViewHolder.mCheckBox.isChecked();
            listener.adapter.doListItemClicked(listener.contentViewHolder, checked, item);
            return;
        }
        listener.adapter.mListener.onClickItem(item);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The closure reads these back by position, so the order listener, view, join point
            // must stay as it is.
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new ContentItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable from the hook leave onClick unwrapped even
     * though onClick declares no checked exceptions; the RuntimeException return type lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
