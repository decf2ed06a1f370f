/*
 * Builds and fills chat list rows. Static tables map each ItemType to a layout resource and a
 * ChatViewType, and each ChatViewType to a holder class. newViewByType inflates the layout, builds
 * the holder and tags the view with it, its layout id and, for text rows, whether it is the send
 * layout. loadDataByType reads that holder back and swaps in a fresh view if a recycled text row
 * has the wrong direction. It then fills the content, sender name, role label, status indicators
 * and click handlers, passing clicks to the ChatAdapterListener.
 */
package com.huawei.hwmchat.view.adapter;

import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ChatViewType;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.MyLinkMovementMethod;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapterHelper {

    private static final String TAG = ChatAdapterHelper.class.getSimpleName();

    protected LayoutInflater inflater = null;

    /**
     * Static and filled once in the block below, so every helper instance shares the same type
     * tables. An ItemType with no layout entry gets a null view from newViewByType.
     */
    private static Map<ItemType, Integer> chatViewResMap = new ArrayMap<>();
    private static Map<ItemType, ChatViewType> chatViewTypeMap = new ArrayMap<>();
    private static Map<ChatViewType, Class> chatViewHolderMap = new ArrayMap<>();
    private static List<ItemType> layouts = new ArrayList<ItemType>();

    /**
     * Package-visible so the fail-tip click listener can reach it through its helper field. It may
     * stay null, and each use checks for that.
     */
    ChatAdapterListener mChatAdapterListener;

    static {
        // 插入不同类型的view的 ItemType
        layouts.add(ItemType.PromptDate);
        layouts.add(ItemType.MsgSendText);
        layouts.add(ItemType.MsgRecvText);

        // 插入不同类型的view的layout id
        chatViewResMap.put(ItemType.PromptDate, R.layout.hwmconf_chat_list_item_date);
        chatViewResMap.put(ItemType.MsgSendText, R.layout.hwmconf_chat_item_send_text);
        chatViewResMap.put(ItemType.MsgRecvText, R.layout.hwmconf_chat_item_recv_text);

        // 插入不同类型的view的 typeKey
        chatViewTypeMap.put(ItemType.MsgSendText, ChatViewType.TextMsg);
        chatViewTypeMap.put(ItemType.MsgRecvText, ChatViewType.TextMsg);
        chatViewTypeMap.put(ItemType.PromptDate, ChatViewType.DatePrompt);

        // 插入不同类型的layout对应的View界面控件Holder
        chatViewHolderMap.put(ChatViewType.DatePrompt, SimpleHolder.class);
        chatViewHolderMap.put(ChatViewType.TextMsg, TextMessageHolder.class);
    }

    public ChatAdapterHelper(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Returns the same layout resource newViewByType would inflate for the type; getView compares
     * it with a recycled row's tag.
     */
    public int getResId(ItemType type) {
        return chatViewResMap.get(type);
    }

    public void setChatListener(ChatAdapterListener chatListener) {
        mChatAdapterListener = chatListener;
    }

    /**
     * 加载数据
     *
     * @param view     item对应的Holder
     * @param data     对应listview的item数据
     * @param lastData 对应listview的item数据的前一个数据
     * @return 填充数据后的view
     */
    public View loadDataByType(View view, ChatItemModel data, ChatItemModel lastData) {
        // Every view made by newViewByType carries at least a SimpleHolder, so the cast holds for
        // those views.
        SimpleHolder viewHolder = (SimpleHolder) view.getTag();//view和里面的控件的绑定关系
        switch (data.getItemType()) {
            case PromptDate:
                loadPrompt(data, viewHolder);
                break;
            case MsgSendText:
            case MsgRecvText:
                if (viewHolder instanceof TextMessageHolder) {
                    TextMessageHolder textHolder = (TextMessageHolder) viewHolder;
                    // If the recycled row's send or receive layout does not match the item, the
                    // holder is read from the new view so the data goes into that one.
                    View newView = correctMsgTextView(textHolder, data);
                    if (newView != null) {
                        view = newView;
                        textHolder = (TextMessageHolder) newView.getTag();
                    }
                    view.setTag(R.id.hwmconf_chat_tag_item_data, data);
                    loadText(data, textHolder, lastData);
                }
                break;
            default:
                break;
        }
        return view;
    }

    private void loadText(ChatItemModel data, TextMessageHolder holder, ChatItemModel lastData) {
        // Order matters: loadNameAndLabel writes the sender name into chatNameTv before
        // loadMsgCommonData compares that text with the previous item.
        loadContent(data, holder);
        loadNameAndLabel(data, holder);
        loadMsgCommonData(data, holder, lastData);
    }

    private void loadMsgCommonData(final ChatItemModel data, final MessageHolder holder, ChatItemModel lastData) {
        // The item and holder are kept as tags on the click area, so the listeners read whatever
        // item the recycled row currently shows.
        holder.clickArea.setTag(R.id.hwmconf_chat_itemKey, data);
        holder.clickArea.setTag(R.id.hwmconf_chat_holderKey, holder);
        holder.clickArea.setOnClickListener(new ChatAdapterHelper$1(this));

        // Returns true even with no listener set, so the long press is consumed whenever a
        // ChatItemModel tag is present.
        holder.clickArea.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Object obj = v.getTag(R.id.hwmconf_chat_itemKey);
                if (!(obj instanceof ChatItemModel)) {
                    return false;
                }
                ChatItemModel mLongClickData = (ChatItemModel)obj;
                if (mChatAdapterListener != null) {
                    mChatAdapterListener.onLongClick(v, mLongClickData);
                }
                return true;
            }
        });

        // The name area shows when the name is non-empty and there is no previous item, the
        // previous name differs, or the previous type differs. E.g. two received texts in a row
        // from the same name hide the second one's name area.
        holder.chatNameTv.setVisibility(View.VISIBLE);
        //是否需要显示聊天人名字
        if (!TextUtils.isEmpty(holder.chatNameTv.getText())
            && (lastData == null
            || !holder.chatNameTv.getText().equals(lastData.getName())
            || lastData.getItemType() != data.getItemType())) {
            holder.chatNameArea.setVisibility(View.VISIBLE);
        } else {
            holder.chatNameArea.setVisibility(View.GONE);
        }
    }

    private void loadContent(ChatItemModel data, TextMessageHolder holder) {
        CharSequence content = data.getContent();
        //设置文本内容
        loadHighLight(data, holder);
        holder.contentTv.requestLayout();

        // Spannable content gets the link movement method and tags so link handling can find its
        // item and holder. Plain text has the movement method removed and clicks turned off,
        // undoing what a recycled row may carry.
        if (content != null && content instanceof SpannableString) {
            holder.contentTv.setMovementMethod(MyLinkMovementMethod.getMyInstance());
            holder.contentTv.setFocusableInTouchMode(false);
            holder.contentTv.setFocusable(false);
            holder.contentTv.setTag(R.id.hwmconf_chat_itemKey, data);
            holder.contentTv.setTag(R.id.hwmconf_chat_holderKey, holder);
        } else {
            holder.contentTv.setMovementMethod(null);
            holder.contentTv.setFocusableInTouchMode(false);
            holder.contentTv.setFocusable(false);
            holder.contentTv.setClickable(false);
            holder.contentTv.setLongClickable(false);
        }

        // Both indicators are hidden first so a recycled row never keeps a previous item's state.
        // Status 0101 then shows the fail-tip icon, tagged with the item for its click handler,
        // and 0105 shows the progress bar. Any other status shows neither.
        holder.failTipIv.setVisibility(View.GONE);
        holder.sendProgressbar.setVisibility(View.GONE);
        if ("0101".equals(data.getStatus())) {
            holder.failTipIv.setTag(R.id.hwmconf_chat_objKey, data);
            holder.failTipIv.setVisibility(View.VISIBLE);
            holder.failTipIv.setOnClickListener(new ChatAdapterHelper$3(this));
        } else if ("0105".equals(data.getStatus())) {
            holder.sendProgressbar.setVisibility(View.VISIBLE);
        }
    }

    private void loadNameAndLabel(ChatItemModel data, TextMessageHolder holder) {
        holder.tvDesc.setVisibility(View.GONE);
        holder.chatNameTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));//解除左侧定义尺寸
        holder.chatNameTv.setText(data.getName());
        TextViewUtil.ellipsizeEmoji(holder.chatNameTv, data.getName());

        //聊天人标签,依次判断guest、联席主持人、主持人，后判断的标签覆盖前面的
        int descId = 0;
        if (data.isGuest()) {   //guest优先级最低，后面更新了主持人和联席主持人标签，会覆盖该标签信息
            descId = com.huawei.cloudlink.permission.R.string.hwmconf_webinar_panelist;
        }

        if (data.isCoHost()) { //联席主持人，后面更新了主持人标签，会覆盖该标签信息
            descId = com.huawei.cloudlink.permission.R.string.hwmconf_co_host;
        }

        // An item flagged both guest and chairman ends with the chairman string. With no flag set,
        // descId stays 0 and the label stays hidden.
        if (data.isChairman()) {
            descId = com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman;
        }

        if (descId != 0) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(Utils.getResContext().getText(descId));
        }
    }

    private void loadHighLight(ChatItemModel data, TextMessageHolder holder) {
        holder.contentTv.setText(data.getContent());
    }

    /**
     * @param viewHolder 重用时的历史holder
     * @param data 当前数据
     * @return 返回null表示不需要自定义view, 直接使用重用的
     *         不为空表示需要自定义view。注意：使用自定义view的业务处理也需要改变
     */
    private View correctMsgTextView(TextMessageHolder viewHolder, ChatItemModel data) {
        // A second check beyond getView's layout comparison: the root's is-sender tag must match
        // the item's direction. E.g. a recycled receive row (tag false) given a MsgSendText item
        // yields isSender true, so a new send view is inflated with no parent. A null root or a
        // missing tag only logs and keeps the recycled view.
        if (viewHolder.root != null) {
            Object tag = viewHolder.root.getTag(R.id.hwmconf_chat_is_sender);
            // 校验ListView复用结果是否正确
            if (tag instanceof Boolean) {
                boolean isSender = false;
                boolean isUiSender = (boolean) tag;
                ItemType type = data.getItemType();

                if (ItemType.MsgSendText == type) {
                    isSender = true;
                } else if (ItemType.MsgRecvText == type) {
                    isSender = false;
                }
                if (isSender != isUiSender) {
                    return newViewByType(data.getItemType(), null);
                }
            } else {
                HCLog.w(TAG, " correctMsgTextView tag is not Boolean ");
            }
        } else {
            HCLog.w(TAG, " correctMsgTextView holder.root is null ");
        }
        return null;
    }

    /**
     * 根据不同的xml创建不一样的holder
     *
     * @param type   item类型
     * @param parent 父布局
     * @return 新创建的view，无对应布局时可能为null
     */
    public View newViewByType(ItemType type, ViewGroup parent) {
        View view = null;
        SimpleHolder viewHolder = null;

        // A type with no layout resource yields a null view. A layout with no ChatViewType is
        // inflated and then dropped, returning null.
        Integer resId = chatViewResMap.get(type);
        ChatViewType chatViewType = chatViewTypeMap.get(type);

        if (resId != null) {
            view = inflater.inflate(resId, parent, false);

            if (chatViewType == null) {
                return null;
            }

            switch (chatViewType) {
                case DatePrompt:
                    viewHolder = getDatePromptHolder(view);
                    break;
                case TextMsg:
                    viewHolder = getTextHolder(view);
                    // Derived from which layout was inflated, so correctMsgTextView can check
                    // direction later without the item.
                    boolean isSender = (R.layout.hwmconf_chat_item_send_text == resId);
                    view.setTag(R.id.hwmconf_chat_is_sender, isSender);
                    break;
                default:
                    break;
            }
        }

        // The fallback holder keeps the view's tag non-null for view types that have no holder
        // branch.
        if (viewHolder == null) {
            viewHolder = new SimpleHolder();
        }

        if (view != null) {
            view.setTag(viewHolder);
            view.setTag(R.id.hwmconf_chat_layout_type, resId);
        }

        return view;
    }

    private TextMessageHolder getTextHolder(View view) {
        TextMessageHolder holder = new TextMessageHolder();
        holder.root = view;
        modifyMsgHolder(holder, view);

        holder.clickArea = view.findViewById(R.id.llMessageBody);
        holder.contentTv = (TextView) holder.clickArea.findViewById(R.id.tvContent);

        // The content width is capped once, when the holder is built: two thirds of the screen
        // width in portrait, one third in landscape, each less 24dp. E.g. a 1080 px portrait
        // screen at density 3 gives 720 - 72 = 648 px.
        int screenWidth = LayoutUtil.getScreenWidth(Utils.getResContext());
        if (Utils.getResContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.contentTv.setMaxWidth((screenWidth * 2 / 3) - DensityUtil.dp2px(24));
        } else {
            holder.contentTv.setMaxWidth(screenWidth / 3 - DensityUtil.dp2px(24));
        }
        return holder;
    }

    /**
     * Looks up the views that message rows share. A layout without one of these ids leaves that
     * field null.
     */
    private void modifyMsgHolder(MessageHolder holder, View view) {
        holder.chatNameArea = view.findViewById(R.id.layout_chatter);
        holder.chatNameTv = (TextView) view.findViewById(R.id.tvChaterName);
        holder.failTipIv = (ImageView) view.findViewById(R.id.fail_tip_head);
        holder.sendProgressbar = (ProgressBar) view.findViewById(R.id.send_progressbar);
        holder.tvDesc = (TextView) view.findViewById(R.id.tvDesc);
    }

    private SimpleHolder getDatePromptHolder(View view) {
        SimpleHolder holder = new SimpleHolder();
        // The date text view is kept in chatNameTv, which loadDatePrompt later fills with the
        // item's prompt.
        holder.chatNameTv = (TextView) view.findViewById(R.id.prompt_date_tv);
        return holder;
    }

    private void loadPrompt(ChatItemModel data, SimpleHolder viewHolder) {
        if (data.getItemType() == ItemType.PromptDate) {
            loadDatePrompt(data, viewHolder);
        } else {
            HCLog.i(TAG, "ItemType is not PromptDate");
        }
    }

    private void loadDatePrompt(ChatItemModel data, SimpleHolder viewHolder) {
        viewHolder.chatNameTv.setText(data.getPrompt());
    }

}
