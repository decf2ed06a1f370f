/*
 * Adapter behind the chat message list. It keeps its own copy of the items, and getView hands
 * inflating and filling each row to ChatAdapterHelper, which picks a layout and holder per
 * ItemType. setMessageData replaces the whole list on the main thread; calls from other threads
 * are reposted. Each row root that is a ChatRelativeLayout gets one shared interrupt listener,
 * which forwards ACTION_DOWN to the TouchListener. updateMessageStatus patches one item in place
 * by client message id and refreshes only that row.
 */
package com.huawei.hwmchat.view.adapter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.view.widget.ChatRelativeLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends FluentAdapter {

    private static final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * Replaced only by setMessageData, which changes it only on the main thread.
     */
    private final List<ChatItemModel> items = new ArrayList<>();

    private TouchListener mTouchListener;

    /**
     * One instance shared by all rows, so attaching it in each getView allocates nothing.
     */
    private OnRootOnInterruptListener onRootInterruptListener = new OnRootOnInterruptListener();

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    private ChatAdapterHelper mChatAdapterHelper;

    public ChatAdapter(Context context) {
        mChatAdapterHelper = new ChatAdapterHelper(LayoutInflater.from(context));
    }

    /**
     * 设置触摸监听器
     *
     * @param touchListener 触摸监听器
     */
    public void setTouchListener(TouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    public void setChatListener(ChatAdapterListener chatListener) {
        if (mChatAdapterHelper != null) {
            mChatAdapterHelper.setChatListener(chatListener);
        }
    }

    /**
     * 刷新界面，有数据直接刷新，没数据就清空
     *
     * @param messages 聊天的数据
     */
    public void setMessageData(final List<ChatItemModel> messages) {
        // Off the main thread the call reposts itself to the global handler and returns, and the
        // repost runs this check again. If that handler is null, the new data is dropped.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
                ConfMsgHandler.getInstance().getGlobalHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setMessageData(messages);
                    }
                });
            }
            return;
        }

        // Null and empty both clear the list. Otherwise the elements are copied in, so later
        // changes to the caller's list are not seen until the next call.
        if (messages == null || messages.isEmpty()) {
            items.clear();
        } else {
            items.clear();
            items.addAll(messages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            HCLog.e(TAG, " getItem index out of bounds");
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (mChatAdapterHelper == null) {
            HCLog.e(TAG, " getView error mChatAdapterHelper is null ");
            return null;
        }

        // Positions 0 and 1 get a null previous item. From position 2 on it is the item just
        // above, which the helper uses to decide whether the sender name is shown.
        ChatItemModel data = items.get(position);
        ChatItemModel lastData = null;
        if (position > 1) {
            lastData = items.get(position - 1);
        }

        data.setPosition(position);
        ItemType itemType = data.getItemType();

        if (convertView == null) {   //使用ViewHolder减少控件的查找次数
            convertView = mChatAdapterHelper.newViewByType(itemType, parent);   //根据数据获取不同的item布局和holder
        }

        if (convertView != null) {
            //当数据类型与holder绑定的类型不一致时，需要重新创建view，不能复用
            Integer resId = mChatAdapterHelper.getResId(itemType);
            // The tag holds the layout id set by newViewByType. A recycled row from another
            // layout, e.g. a date prompt view offered for a text message, is replaced by a fresh
            // one. A missing tag skips the check.
            Object obj = convertView.getTag(R.id.hwmconf_chat_layout_type);
            if (obj instanceof Integer) {
                int checkRid = (Integer) obj;
                if (checkRid != resId) {
                    convertView = mChatAdapterHelper.newViewByType(itemType, parent);
                }
            }

            //使用ViewHolder填充数据
            convertView = mChatAdapterHelper.loadDataByType(convertView, data, lastData);
            // The root is tagged after loadDataByType because that call may return a different
            // view than the one passed in.
            convertView.setTag(R.id.hwmconf_chat_itemKey, data);
            addRootTouchInterrupt(convertView);
        }
        return convertView;
    }

    private void addRootTouchInterrupt(View convertView) {
        if (convertView instanceof ChatRelativeLayout) {
            ((ChatRelativeLayout) convertView).setOnInterruptListener(onRootInterruptListener);
        }
    }

    private class OnRootOnInterruptListener implements ChatRelativeLayout.OnInterruptListener {
        @Override
        public boolean onInterceptTouch(View root, MotionEvent ev) {
            // Only ACTION_DOWN is reported, and returning false never intercepts, so the row's
            // children still get the whole gesture.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && mTouchListener != null) {
                mTouchListener.onTouch(ev);
            }
            return false;
        }
    }

    /**
     * 刷新发送消息状态
     *
     * @param obj 需要刷新发送消息状态的数据
     */
    public void updateMessageStatus(Object obj) {

        // Input that is not a ChatItemModel is ignored. Only the first item with a matching
        // non-empty client message id takes the new status and server message id, and only its row
        // is refreshed.
        if (!(obj instanceof ChatItemModel)) {
            return;
        }

        ChatItemModel model = (ChatItemModel) obj;
        for (ChatItemModel item : items) {
            if (!TextUtils.isEmpty(item.getClientMessageId())
                    && model.getClientMessageId().equals(item.getClientMessageId())) {
                item.setStatus(model.getStatus());
                item.setMessageId(model.getMessageId());
                updateSingle(items.indexOf(item));
                break;
            }
        }
    }
}
